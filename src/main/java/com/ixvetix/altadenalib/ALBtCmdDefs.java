/*
 * Protocol constants for the Bluetooth command link: application IDs, command opcodes and their
 * parameter bytes, reply status codes, helpers that pack a status into a 32-bit word, and block
 * and preamble sizes. The state machines send these opcodes through robot.sendCommand and compare
 * each reply's status byte with the STATUS_ values.
 */
package com.ixvetix.altadenalib;

public class ALBtCmdDefs
{
    public static final byte IPC_APP_ID_BOOTLOADER  = 1;
    public static final byte IPC_APP_ID_ROBOT       = 2;
    public static final byte IPC_APP_ID_DIAG        = 3;
    static final int DATA_CHAR_LEN                  = 20;

    static final byte CMD_SET_OS                    = 0x00;
    static final byte CMD_RESET_STATE               = 0x01;
    static final byte CMD_XFER_START                = 0x02;

    static final byte CMD_BLOCK_START               = 0x03;
    static final byte CMD_BLOCK_END                 = 0x04;

    static final byte CMD_XFER_END                  = 0x05;

    static final byte CMD_FLASH_APP                 = 0x06;
    static final byte CMD_REBOOT                    = 0x07;
    static final byte CMD_SEND_CMD                  = 0x08;
    static final byte CMD_ERASE_FLASH               = 0x09;

    static final byte CMD_GET_APP_INFO              = 0x0A;
    static final byte CMD_IDENTIFY                  = 0x0B;

    static final byte CMD_STAGE_DATA                = 0x0C;

    static final byte CMD_DATA_XFER_START           = 0x0D;
    static final byte CMD_DATA_XFER_END             = 0x0E;

    static final byte CMD_PARM_OS_IOS               = 0x01;
    static final byte CMD_PARM_OS_ANDROID           = 0x02;

    static final byte IPC_FLASH_AREA_APP            = 0x01;
    static final byte IPC_FLASH_AREA_STAGE          = 0x02;

    static final byte IPC_BOOTLOADER_ANIM_1         = 0x01;
    static final byte IPC_BOOTLOADER_ANIM_2         = 0x02;
    static final byte IPC_BOOTLOADER_ANIM_3         = 0x03;

    static final byte STATUS_OK                     = 0x00;
    static final byte STATUS_CHKSUM                 = 0x01;
    static final byte STATUS_TIMEOUT                = 0x02;
    static final byte STATUS_BADCMD                 = 0x03;
    static final byte STATUS_FAILED                 = 0x04;
    static final byte STATUS_NOAPP                  = 0x05;
    static final byte STATUS_IPCERR                 = 0x06;
    static final byte STATUS_OVERRUN                = 0x07;
    static final byte STATUS_CHIPID                 = 0x08;
    static final byte STATUS_ERASE                  = 0x09;
    static final byte STATUS_COPY                   = 0x0A;
    static final byte STATUS_RANGE                  = 0x0B;
    /**
     * Cast because Java bytes are signed, so 0xFE and 0xFF are stored as -2 and -1 and still
     * compare equal to a raw reply status byte. In the update machine's FLASH_FW_RESP,
     * STATUS_IPCPEND is the one non-OK reply that keeps it waiting.
     */
    static final byte STATUS_IPCPEND                = (byte)0xFE;
    static final byte STATUS_BUSY                   = (byte)0xFF;

    /**
     * Masks before shifting so a negative byte does not sign-extend: MK_STATUS(STATUS_BUSY) gives
     * 0xFF000000, with the low 24 bits clear.
     */
    static final long MK_STATUS(byte a) { return ((long) a & 0xFF) << 24; }

    static final long MK_STATUS_B(byte a, byte b, byte c, byte d) {
        return (((long) a & 0xFF) << 24) | (((long) b & 0xFF) << 16) | (((long) c & 0xFF) << 8) | ((long) d & 0xFF);
    }

    /**
     * The word is shifted by 16 and ORed with the byte at bits 24-31, so MK_STATUS_W(0x01, 0x0002)
     * gives 0x01020000.
     */
    static final long MK_STATUS_W(byte a, short w) { return (((long) a & 0xFF) << 24) | (((long) w & 0xFFFF) << 16); }

    /**
     * Clears the low 24 bits and keeps the status byte, so STATUS_MASK(0x01020304) returns
     * 0x01000000.
     */
    static final long STATUS_MASK(long v) { return v & ~0xFFFFFFL; }

    // Bluetooth data transfer block sizes
    static final int BLE_FW_BLOCK_SIZE              = 1024;
    static final int BLE_XFER_BLOCK_SIZE            = BLE_FW_BLOCK_SIZE + 16;

    // Bootloader firmware block parameters
    static final int BL_FW_BLOCK_SIZE               = 128;
    static final int BL_FW_NUM_BLOCKS               = 8;

    // Firmware update state machine parameters
    static final int FW_PREAMBLE_LENGTH             = 24;
    static final int FW_PREAMBLE_XFER_LEN           = FW_PREAMBLE_LENGTH + 16;
}

/*
 * Defines the byte format of messages sent to and received from the robot. Each message is a byte
 * array with a three-byte header (command id, total length, checksum) and then a little-endian
 * payload. ROBOT_COMMAND owns that array and a shared cursor, packIdx. To send, its pack() writes
 * the header and leaves the cursor at offset 3; each subclass then appends its fields in wire
 * order and recomputes the checksum. To receive, a buffer is adopted with initWithData, checked
 * with checksumIsValid and read back with unpack(), which reads fields in the same order, so each
 * class's pack and unpack sequences must stay in step. Every message class is a non-static inner
 * class, so instances are created through an enclosing object, e.g. outer.new
 * GET_STATUS_COMMAND().
 */
package com.ixvetix.altadenalib;

import com.ixvetix.common.logging.Log;

public class ALRobotCommands {
    /**
     * Byte offsets of the header fields in every message buffer; payload fields always start at
     * ROBOT_MSG_HEADER_SIZE, offset 3.
     */
    static final int ROBOT_MSG_HEADER_CMDID_OFFSET=0;
    static final int ROBOT_MSG_HEADER_SIZE_OFFSET=1;
    static final int ROBOT_MSG_HEADER_CHECKSUM_OFFSET=2;
    static final int ROBOT_MSG_HEADER_SIZE=3;

    /**
     * In-memory copy of the three header bytes: pack() copies it into the buffer, and initWithData
     * and unpack() refill it from the buffer. size holds the total message length including the
     * header, as a signed byte, so it reads as the true length only up to 127.
     */
    public class ROBOT_MSG_HEADER {
        public byte cmd_id;
        public byte size;
        public byte chksum;
    }

    public static final int APP_ID_BOOTLOADER=1; // boot loader
    public static final int APP_ID_ROBOT=2;       // robot app
    public static final int APP_ID_DIAG=3;

    // generic robot commands (operating functions)
    public static final byte ROBOT_CMD_NOP=(byte)0;
    /**
     * Command ids go in header byte 0, and a request and its response share one id
     * (GET_WETNESS_COMMAND and GET_WETNESS_RESPONSE both use 1), so only the total length in byte
     * 1 tells them apart.
     */
    public static final byte ROBOT_CMD_GET_WETNESS=(byte)1;
    public static final byte ROBOT_CMD_SET_WETNESS=(byte)2;
    public static final byte ROBOT_CMD_GET_VOLUME=(byte)3;
    public static final byte ROBOT_CMD_SET_VOLUME=(byte)4;
    public static final byte ROBOT_CMD_SET_NAME=(byte)5;
    public static final byte ROBOT_CMD_GET_BBK_DATA=(byte)6;
    public static final byte ROBOT_CMD_GET_ROOM_CONFINE=(byte)7;
    public static final byte ROBOT_CMD_SET_ROOM_CONFINE=(byte)8;
    public static final byte ROBOT_CMD_REMOTE_CONTROL=(byte)9;
    public static final byte ROBOT_CMD_JOYSTICK=(byte)10;
    public static final byte ROBOT_CMD_SPRAY=(byte)11;
    public static final byte ROBOT_CMD_VIBRATE=(byte)12;
    public static final byte ROBOT_CMD_BEEP=(byte)13;
    public static final byte ROBOT_CMD_SPOT_CLEAN=(byte)14;
    public static final byte ROBOT_CMD_GET_APP_DATA=(byte)15;
    public static final byte ROBOT_CMD_START_CLEAN=(byte)16;
    public static final byte ROBOT_CMD_STOP_CLEAN=(byte)17;
    public static final byte ROBOT_CMD_GET_STATUS=(byte)18;
    public static final byte ROBOT_CMD_GET_BATTERY=(byte)19;
    public static final byte ROBOT_CMD_GET_PAD_TYPE=(byte)20;
    public static final byte ROBOT_CMD_OFF=(byte)21;
    public static final byte ROBOT_CMD_GET_ROBOT_REGISTERED=(byte)22;
    public static final byte ROBOT_CMD_SET_ROBOT_REGISTERED=(byte)23;
    public static final byte ROBOT_CMD_GET_NAME=(byte)24;
    public static final byte ROBOT_CMD_FACTORY_RESET=(byte)25;


    /**
     * LOW_LEVEL and MEDIUM_LEVEL are aliases of WET_LEVEL (0) and DAMP_LEVEL (1), and HIGH_LEVEL
     * has the same value, 2, as REUSABLE_WET_LEVEL, so a comparison against these constants cannot
     * tell those pairs apart.
     */
    public static final int WET_LEVEL=0;
    public static final int LOW_LEVEL=WET_LEVEL;
    public static final int DAMP_LEVEL=1;
    public static final int REUSABLE_WET_LEVEL=2;
    public static final int MEDIUM_LEVEL=DAMP_LEVEL;
    public static final int REUSABLE_DAMP_LEVEL=3;
    public static final int HIGH_LEVEL=2;
    // all seven low bits set
    public static final int ALL_WETNESS_LEVELS =0xff>>1;

    /**
     * These are int constants. A value above 32767, such as the maximum 46535, turns into a
     * negative short when cast for JOYSTICK_COMMAND.x or y, yet packShort still emits its low two
     * bytes, C7 then B5, so the wire carries the unsigned 16-bit value 46535.
     */
    public static final int MIN_JOYSTICK_START_POSITION=19000;
    public static final int MAX_JOYSTICK_START_POSITION=46535;

    /**
     * Group numbers, one for each of the three BBK response layouts below (MISSION, LIFE_1,
     * LIFE_2), for use as GET_BBK_GROUP_COMMAND.group.
     */
    public static final int BBK_GROUP_MISSION=0;
    public static final int BBK_GROUP_LIFE_1=1;
    public static final int BBK_GROUP_LIFE_2=2;

    //--------------------------------------------------------------------------
    public class ROBOT_COMMAND {
        /**
         * The whole message buffer, header included. pack() returns this same array rather than a
         * copy, so writing to the returned array changes the object. It stays null if
         * initWithCmdSize rejects its size.
         */
        byte[] data;

        /**
         * Created once per object; initWithCmdSize, initWithData and unpack overwrite its fields
         * in place.
         */
        public ROBOT_MSG_HEADER header=new ROBOT_MSG_HEADER();
        /**
         * Leaves data null; every subclass constructor follows super() with initWithCmdSize, so
         * the buffer exists before pack or any pack helper runs.
         */
        ROBOT_COMMAND() {
        }


        /**
         * Adopts a received buffer as is, without copying, for a later checksumIsValid() and
         * unpack(). The array needs at least 3 bytes. The header size is taken from the array
         * length, not from byte 1. packIdx is not reset here, so unpack(), which does reset it,
         * must run before any payload field is read.
         */
        void initWithData(byte[] the_data) {

            data = the_data;

            header.cmd_id=data[ROBOT_MSG_HEADER_CMDID_OFFSET];
            header.size=(byte)data.length;
            header.chksum=data[ROBOT_MSG_HEADER_CHECKSUM_OFFSET];
        }

        /**
         * Builds a zero-filled buffer of size + 3 bytes for a payload of size bytes, copies the
         * header in, then sets the checksum. A size below 0 or above 128 is reported through
         * Log.e, and the method returns with data still null.
         */
        void initWithCmdSize(byte id, int size) {

            if (size<0||size>128) {
                Log.e("ROBOT_COMMAND","initWithCmdSize, size is wrong: "+size);
                return;
            }

            header.cmd_id=id;
            // Total length includes the header: a 46-byte payload gives 49, and a 1-byte payload
            // gives 4.
            header.size=(byte)(size+ROBOT_MSG_HEADER_SIZE);
            header.chksum=0;

            data = new byte[header.size];

            // pack() is virtual, so when this runs from a subclass constructor it dispatches to
            // the subclass override. That override writes the class's current field values, zeros
            // or an empty name, into the payload. The subclass field initializers have already
            // run, because initWithCmdSize is called only after super() returns.
            pack(); // copy header to data

            // Makes a newly built message valid at once, since the header was copied with chksum
            // 0. For example, GET_STATUS_COMMAND (id 18, length 3) gets checksum 18 + 3 = 21.
            updateChecksum();
        }

        /**
         * Adds every buffer byte except the checksum byte, as signed values, and keeps the low 8
         * bits. Because the low bits of a two's-complement sum match those of the unsigned sum,
         * this equals the unsigned byte sum modulo 256: bytes 10 04 xx FF give 16 + 4 - 1 = 19,
         * the same as (16 + 4 + 255) mod 256. The low 8 bits stay right even if the short wraps,
         * because 65536 is a multiple of 256. It returns 0 when data is null.
         */
        public byte computeChecksum() {
            short sum=0;

            if (data!=null)
                for (int i=0;i<data.length;i++) {
                    // dont sum the checksum itself
                    if (i==ROBOT_MSG_HEADER_CHECKSUM_OFFSET)
                        continue;

                    sum+=data[i];
                }

            return (byte) (sum&0xff);
        }

        /**
         * Writes the checksum to both the buffer and header.chksum so they agree. It must be the
         * last step of any pack, after every payload byte is in place, because any later write
         * leaves it stale.
         */
        public void updateChecksum() {
            byte b = computeChecksum();

            if (data!=null)
                data[ROBOT_MSG_HEADER_CHECKSUM_OFFSET]=b;

            header.chksum=b;
        }
        /**
         * Compares the checksum byte stored in the buffer with one recomputed over the other
         * bytes. data must be non-null, since the first read here is unguarded.
         */
        public boolean checksumIsValid()  {
            // compare the stored checksum with the computed one

            byte saveChkSum=data[ROBOT_MSG_HEADER_CHECKSUM_OFFSET];
            byte cmpChksum= computeChecksum();

            data[ROBOT_MSG_HEADER_CHECKSUM_OFFSET]= saveChkSum;

            return saveChkSum == cmpChksum;
        }

        /**
         * Copies the three header fields into bytes 0 to 2 and leaves packIdx at 3, the first
         * payload byte, where every override appends after calling super.pack(). The chksum copied
         * here may be out of date, which is why overrides end with updateChecksum(). Header-only
         * commands have no override and rely on the checksum set by initWithCmdSize.
         */
        public byte[] pack() {
            // Starting the cursor at the size offset lets the two post-increments below fill bytes
            // 1 and 2 and end at 3.
            packIdx=ROBOT_MSG_HEADER_SIZE_OFFSET;
            data[ROBOT_MSG_HEADER_CMDID_OFFSET]=header.cmd_id;
            data[packIdx++]=header.size;
            data[packIdx++]=header.chksum;

            return data;
        }

        /**
         * Reloads the header from bytes 0 to 2, replacing the array-length size that initWithData
         * set with the value actually stored in byte 1. It leaves packIdx at 3 so overrides read
         * payload fields in the order pack wrote them.
         */
        public void unpack() {
            packIdx=ROBOT_MSG_HEADER_SIZE_OFFSET;
            header.cmd_id=data[ROBOT_MSG_HEADER_CMDID_OFFSET];
            header.size=data[packIdx++];
            header.chksum=data[packIdx++];
        }


        //-----------------------------------------------------------------------------
        // PACK FUNCTIONS
        // pack parts of the message into the data buffer via these methods;
        // the same index tracks the location when unpacking
        int packIdx;
        // packByte, packShort, packInt, to pack basic types into byte array (little endian)
        void packByte(byte b) {
            // No bounds check here or in packShort and packInt: writing past the buffer throws
            // ArrayIndexOutOfBoundsException, so the size given to initWithCmdSize must cover
            // everything pack writes.
            data[packIdx++]=b;
        }

        /**
         * Writes the low byte first, so 0x1234 becomes 34 12. Negative values work because only
         * the low 16 bits are kept: -2 (0xFFFE) becomes FE FF.
         */
        void packShort(short val) {
            data[packIdx]=(byte)(val&0xff);
            data[packIdx+1]=(byte)((val&0xff00)>>8);
            packIdx+=2;
        }

        /**
         * Writes four bytes, lowest first, so 0x12345678 becomes 78 56 34 12. The shift of the top
         * byte can fill with sign bits, but the byte cast keeps only the low 8 bits, so negative
         * values come out right too.
         */
        void packInt(int val) {
            data[packIdx]=(byte)(val&0x000000ff);
            data[packIdx+1]=(byte)((val&0x0000ff00)>>8);
            data[packIdx+2]=(byte)((val&0x00ff0000)>>16);
            data[packIdx+3]=(byte)((val&0xff000000)>>24);
            packIdx+=4;
        }

        // UNPACK MESSAGE FUNCTIONS
        // unpack data received for received message.
        byte unpackByte() {
            // Returns 0 and leaves the cursor in place once the buffer is used up, so a short
            // payload yields zero-valued byte fields instead of an exception. unpackShort and
            // unpackInt have no such guard.
            byte b=0;

            if (packIdx<data.length)
                b=data[packIdx++];

            return b;
        }

        /**
         * Rebuilds a value from two little-endian bytes, masking each to strip sign extension: 34
         * 12 gives 0x1234, and FE FF gives 0xFFFE, which the final cast turns into -2. Reading
         * past the end throws ArrayIndexOutOfBoundsException.
         */
        short unpackShort() {
            int val=0;

            val=(short)data[packIdx]&0xff;
            val|=(((short)data[packIdx+1]<<8)&0xff00);
            packIdx+=2;

            return (short)val;
        }

        /**
         * Each shifted byte is masked before the OR, so the sign bits of a negative byte cannot
         * spill into higher bytes: 78 56 34 12 yields 0x12345678, and FF FF FF FF yields -1. Like
         * unpackShort, it has no bounds check.
         */
        int unpackInt() {
            int val=0;

            val|=data[packIdx]&0x000000ff;
            val|=(data[packIdx+1]<<8)&0x0000ff00;
            val|=(data[packIdx+2]<<16)&0x00ff0000;
            val|=(data[packIdx+3]<<24)&0xff000000;
            packIdx+=4;

            return val;
        }

        /**
         * Writes the string's bytes in the platform default charset and then a 0 terminator, using
         * at most len bytes in all. A shorter encoding is copied whole; one of len bytes or more
         * is cut to len - 1 bytes so the terminator still fits. With len 20, "Mop" takes 4 bytes,
         * and a 25-byte name takes 20 (19 plus the terminator). The cursor moves only by what was
         * written, not by len, so a field packed after a string would have no fixed offset. s must
         * not be null.
         */
        void packString(String s,int len) {
            byte[] buf;

            buf = s.getBytes();

            int bytesToCopy;

            if (buf.length<len)
                bytesToCopy=buf.length;
            else bytesToCopy=len-1;

            System.arraycopy(buf,0,data,packIdx,bytesToCopy);
            data[packIdx+bytesToCopy]=0;
            packIdx+=(bytesToCopy+1);
        }

        /**
         * Counts bytes from the cursor until a 0, the end of the buffer, or 128 bytes, then
         * decodes them with the platform default charset. The cursor then skips len + 1 bytes to
         * step over the terminator, even when the scan stopped at the buffer end without finding
         * one.
         */
        String unpackString() {
            // get chars up to null terminator
            int len=0;
            int maxLen=128;
            // at most 128 bytes
            for (int i=0;i<maxLen&&packIdx+i<data.length&&data[packIdx+i]!=0;i++)
                len++;

            String s;
            s=new String(data,packIdx,len);
            packIdx+=(len+1);

            return s;
        }


    }

    /******************************************************************************
     * robot command definitions
     ******************************************************************************/

    //--------------------------------------------------------------------------
    public class GET_WETNESS_COMMAND extends ROBOT_COMMAND {

        public GET_WETNESS_COMMAND() {
            super();
            // Payload size 0 gives the 3-byte message 01 03 04: id 1, length 3, checksum 1 + 3 =
            // 4.
            initWithCmdSize(ROBOT_CMD_GET_WETNESS,0);
        }
    }

    //--------------------------------------------------------------------------
    public class GET_WETNESS_RESPONSE extends ROBOT_COMMAND {
        /**
         * Four one-byte fields, sent in declaration order, fill the 4-byte payload of a 7-byte
         * message.
         */
        public byte wet_level;
        public byte damp_level;
        public byte reusable_wet_level;
        public byte reusable_damp_level;
        public GET_WETNESS_RESPONSE() {
            super();
            initWithCmdSize(ROBOT_CMD_GET_WETNESS,4);
        }

        /**
         * This pattern is shared by every override below. super.pack() writes the header and sets
         * the cursor to 3, the fields follow in wire order, and updateChecksum() runs last because
         * the header copy carried the old checksum. Adding a field means changing this method,
         * unpack() and the size passed to initWithCmdSize together.
         */
        public byte[] pack() {
            super.pack();

            packByte(wet_level);
            packByte(damp_level);
            packByte(reusable_wet_level);
            packByte(reusable_damp_level);
            updateChecksum();

            return data;
        }

        /**
         * Reads the fields in the exact order pack() wrote them; unpackByte yields 0 for any field
         * that a shorter received buffer lacks.
         */
        public void unpack() {
            super.unpack();

            wet_level=unpackByte();
            damp_level=unpackByte();
            reusable_wet_level=unpackByte();
            reusable_damp_level=unpackByte();
        }

    }

    //--------------------------------------------------------------------------
    public class SET_WETNESS_COMMAND extends ROBOT_COMMAND {
        // first byte specifies the wetness type
        // second byte specifies the wetness level
        public byte type;
        public byte level;  // low, med, high
        public SET_WETNESS_COMMAND() {
            super();
            // Two payload bytes, type then level, give a 5-byte message.
            initWithCmdSize(ROBOT_CMD_SET_WETNESS,2);
        }

        public byte[] pack() {
            super.pack();

            packByte(type);
            packByte(level);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            type=unpackByte();
            level=unpackByte();
        }
    }

    //--------------------------------------------------------------------------
    public class GET_VOLUME_COMMAND extends ROBOT_COMMAND {

        public GET_VOLUME_COMMAND() {
            super();
            // Header-only request with id 3, so its checksum is 3 + 3 = 6.
            initWithCmdSize(ROBOT_CMD_GET_VOLUME,0);
        }

    }

    //--------------------------------------------------------------------------
    public class GET_VOLUME_RESPONSE extends ROBOT_COMMAND {
        public byte level;
        public GET_VOLUME_RESPONSE() {
            super();
            // One-byte payload; it shares id 3 with GET_VOLUME_COMMAND and differs only in length,
            // 4 instead of 3.
            initWithCmdSize(ROBOT_CMD_GET_VOLUME,1);
        }

        public byte[] pack() {
            super.pack();
            packByte(level);
            updateChecksum();
            return data;
        }

        public void unpack() {
            super.unpack();
            level=unpackByte();
        }

    }

    //--------------------------------------------------------------------------
    public class SET_VOLUME_COMMAND extends ROBOT_COMMAND {
        public byte level;
        public SET_VOLUME_COMMAND() {
            super();
            // A new object with level 0 packs to 04 04 08 00; setting level to 5 and calling
            // pack() gives 04 04 0D 05, since 4 + 4 + 5 = 13.
            initWithCmdSize(ROBOT_CMD_SET_VOLUME,1);
        }

        public byte[] pack() {
            super.pack();
            packByte(level);
            updateChecksum();
            return data;
        }

        public void unpack() {
            super.unpack();
            this.level=unpackByte();
        }

    }

    //--------------------------------------------------------------------------
    public class GET_NAME_COMMAND extends ROBOT_COMMAND {
        public GET_NAME_COMMAND() {
            super();
            // Header-only; id 24, checksum 24 + 3 = 27.
            initWithCmdSize(ROBOT_CMD_GET_NAME,0);
        }

    }

    //--------------------------------------------------------------------------
    public class GET_NAME_RESPONSE extends ROBOT_COMMAND {
        /**
         * Set to an empty string before the constructor body calls initWithCmdSize, so the
         * internal pack() call sees "" rather than null and writes just a terminator.
         */
        public String name=new String();  //name[20]
        public GET_NAME_RESPONSE() {
            super();
            // Reserves 20 payload bytes, a 23-byte message, which matches the len that pack()
            // passes to packString, so the longest name plus its terminator fills the payload
            // exactly.
            initWithCmdSize(ROBOT_CMD_GET_NAME,20);
        }

        /**
         * Bytes after the terminator are not cleared. After a shorter name is packed they keep
         * what an earlier pack left and are still counted in the checksum, but unpackString stops
         * at the terminator and never returns them.
         */
        public byte[] pack() {
            super.pack();

            packString(name,20);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            // Returns the bytes up to the first 0; a name cut at packing time comes back as its
            // first 19 bytes.
            name=unpackString();
        }

    }

    //--------------------------------------------------------------------------
    public class SET_NAME_COMMAND extends ROBOT_COMMAND {
        /**
         * Like GET_NAME_RESPONSE.name, it starts as an empty string so the pack() run during
         * construction has a string to encode.
         */
        public String name = new String();  //name[20];
        public SET_NAME_COMMAND() {
            super();
            // Same 20-byte layout as GET_NAME_RESPONSE; a name whose default-charset encoding is
            // 20 bytes or longer is cut to 19 bytes before sending.
            initWithCmdSize(ROBOT_CMD_SET_NAME,20);
        }

        public byte[] pack() {
            super.pack();

            packString(name,20);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            name=unpackString();
        }

    }

    //--------------------------------------------------------------------------
    // ROBOT_CMD_GET_BBK_DATA
    public class GET_BBK_GROUP_COMMAND extends ROBOT_COMMAND {

        /**
         * One-byte group number, such as one of the BBK_GROUP_* constants; it is the whole
         * payload.
         */
        public byte group;

        public GET_BBK_GROUP_COMMAND() {
            super();
            // Uses the GET_BBK_DATA id, which the three BBK response classes share. Those
            // responses differ only in total length (49, 63 and 91 bytes), so the length byte is
            // what identifies the layout.
            initWithCmdSize(ROBOT_CMD_GET_BBK_DATA,1);
        }

        public byte[] pack() {
            super.pack();

            packByte(group);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            group=unpackByte();
        }

    }

    //--------------------------------------------------------------------------
    public class GET_BBK_GROUP_MISSION_RESPONSE extends ROBOT_COMMAND {
        /**
         * Twenty-three shorts, 46 bytes, laid out in declaration order as little-endian pairs;
         * MINUTES sits at bytes 3 and 4, and UNUSED_MISSION_H at 47 and 48.
         */
        public short MINUTES;
        public short LEFT_WHEEL_CURRENT;
        public short RIGHT_WHEEL_CURRENT;
        public short PUMP_CURRENT;
        public short AGITATOR_CURRENT;
        public short N_LEFT_OVERCURRENT;
        public short N_RIGHT_OVERCURRENT;
        public short N_PUMP_OVERCURRENT;
        public short N_AGITATOR_OVERCURRENT;
        public short N_STALL_BUMPS;
        public short N_RAMPS;
        public short  N_SLIPS;
        public short OPERATING_MODE;
        public short ROOM_AREA;
        public short VOLUME_PUMPED;
        // unused
        public short UNUSED_MISSION_A;
        public short UNUSED_MISSION_B;
        public short UNUSED_MISSION_C;
        public short UNUSED_MISSION_D;
        public short UNUSED_MISSION_E;
        public short UNUSED_MISSION_F;
        public short UNUSED_MISSION_G;
        public short UNUSED_MISSION_H;

        public GET_BBK_GROUP_MISSION_RESPONSE() {
            super();
            // 46 = 23 fields x 2 bytes.
            initWithCmdSize(ROBOT_CMD_GET_BBK_DATA,46);
        }

        /**
         * Each packShort moves the cursor by 2, so the cursor ends at 49, exactly the buffer
         * length.
         */
        public byte[] pack() {
            super.pack();

            packShort(MINUTES);
            packShort(LEFT_WHEEL_CURRENT);
            packShort(RIGHT_WHEEL_CURRENT);
            packShort(PUMP_CURRENT);
            packShort(AGITATOR_CURRENT);
            packShort(N_LEFT_OVERCURRENT);
            packShort(N_RIGHT_OVERCURRENT);
            packShort(N_PUMP_OVERCURRENT);
            packShort(N_AGITATOR_OVERCURRENT);
            packShort(N_STALL_BUMPS);
            packShort(N_RAMPS);
            packShort(N_SLIPS);
            packShort(OPERATING_MODE);
            packShort(ROOM_AREA);
            packShort(VOLUME_PUMPED);
            // reserved
            packShort(UNUSED_MISSION_A);
            packShort(UNUSED_MISSION_B);
            packShort(UNUSED_MISSION_C);
            packShort(UNUSED_MISSION_D);
            packShort(UNUSED_MISSION_E);
            packShort(UNUSED_MISSION_F);
            packShort(UNUSED_MISSION_G);
            packShort(UNUSED_MISSION_H);

            updateChecksum();

            return data;
        }

        /**
         * unpackShort has no bounds check, so a received buffer shorter than 49 bytes throws
         * ArrayIndexOutOfBoundsException part-way through, after the earlier fields have already
         * been overwritten.
         */
        public void unpack() {
            super.unpack();

            MINUTES= unpackShort();
            LEFT_WHEEL_CURRENT= unpackShort();
            RIGHT_WHEEL_CURRENT= unpackShort();
            PUMP_CURRENT= unpackShort();
            AGITATOR_CURRENT= unpackShort();
            N_LEFT_OVERCURRENT= unpackShort();
            N_RIGHT_OVERCURRENT= unpackShort();
            N_PUMP_OVERCURRENT= unpackShort();
            N_AGITATOR_OVERCURRENT= unpackShort();
            N_STALL_BUMPS= unpackShort();
            N_RAMPS= unpackShort();
            N_SLIPS= unpackShort();
            OPERATING_MODE= unpackShort();
            ROOM_AREA= unpackShort();
            VOLUME_PUMPED= unpackShort();

            UNUSED_MISSION_A= unpackShort();
            UNUSED_MISSION_B= unpackShort();
            UNUSED_MISSION_C= unpackShort();
            UNUSED_MISSION_D= unpackShort();
            UNUSED_MISSION_E= unpackShort();
            UNUSED_MISSION_F= unpackShort();
            UNUSED_MISSION_G= unpackShort();
            UNUSED_MISSION_H= unpackShort();
        }

    }
    //uint32 + shorts
    //--------------------------------------------------------------------------
    public class GET_BBK_GROUP_LIFE_1_RESPONSE extends ROBOT_COMMAND {
        /**
         * Mixed widths: the shorts take 2 bytes and the RUNTIME_* and bumper-click ints take 4, so
         * offsets are not evenly spaced. N_WET is at bytes 3 and 4, and RUNTIME_WET at 5 to 8.
         */
        public short N_WET;
        public int RUNTIME_WET;
        public short N_WET_FAILED;
        public short N_DAMP;
        public int RUNTIME_DAMP;
        public short N_DAMP_FAILED;
        public short N_DRY;
        public int RUNTIME_DRY;
        public short N_DRY_FAILED;
        public short N_MICRO;
        public int RUNTIME_MICRO;
        public short N_MICRO_FAILED;

        public short MISSION_AVG_MINUTES;
        public int N_RIGHT_BUMPER_CLICKS;
        public int N_LEFT_BUMPER_CLICKS;
        public short N_FRONT_CLIFFS;
        public short N_REAR_CLIFFS;
        public short N_WHEEL_DROPS;
        public short N_KIDNAPS;
        public short N_OVERCURRENT;
        public short N_BATTERY_OVERTEMPS;
        public short N_MISSIONS_STARTED;
        public short N_MISSIONS_COMPLETED;
        public short N_MISSIONS_FAILED;

        public GET_BBK_GROUP_LIFE_1_RESPONSE() {
            super();
            // 60 bytes: four short-int-short blocks of 8 (32), then MISSION_AVG_MINUTES (2), the
            // two bumper ints (8) and nine shorts (18).
            initWithCmdSize(ROBOT_CMD_GET_BBK_DATA,60);
        }

        /**
         * The order here must match unpack() field for field, including which calls are packInt;
         * swapping a short for an int moves every later field by two bytes.
         */
        public byte[] pack() {
            super.pack();

            packShort(N_WET);
            packInt(RUNTIME_WET);
            packShort(N_WET_FAILED);
            packShort(N_DAMP);
            packInt(RUNTIME_DAMP);
            packShort(N_DAMP_FAILED);
            packShort(N_DRY);
            packInt(RUNTIME_DRY);
            packShort(N_DRY_FAILED);
            packShort(N_MICRO);
            packInt(RUNTIME_MICRO);
            packShort(N_MICRO_FAILED);

            packShort(MISSION_AVG_MINUTES);
            packInt(N_RIGHT_BUMPER_CLICKS);
            packInt(N_LEFT_BUMPER_CLICKS);
            packShort(N_FRONT_CLIFFS);
            packShort(N_REAR_CLIFFS);
            packShort(N_WHEEL_DROPS);
            packShort(N_KIDNAPS);
            packShort(N_OVERCURRENT);
            packShort(N_BATTERY_OVERTEMPS);
            packShort(N_MISSIONS_STARTED);
            packShort(N_MISSIONS_COMPLETED);
            packShort(N_MISSIONS_FAILED);

            updateChecksum();

            return data;
        }

        /**
         * Mirrors pack(); the last field, N_MISSIONS_FAILED, ends at byte 62, the final byte of
         * the 63-byte buffer.
         */
        public void unpack() {
            super.unpack();

            N_WET= unpackShort();
            RUNTIME_WET= unpackInt();
            N_WET_FAILED= unpackShort();
            N_DAMP= unpackShort();
            RUNTIME_DAMP= unpackInt();
            N_DAMP_FAILED= unpackShort();
            N_DRY= unpackShort();
            RUNTIME_DRY= unpackInt();
            N_DRY_FAILED= unpackShort();
            N_MICRO= unpackShort();
            RUNTIME_MICRO= unpackInt();
            N_MICRO_FAILED= unpackShort();

            MISSION_AVG_MINUTES= unpackShort();
            N_RIGHT_BUMPER_CLICKS= unpackInt();
            N_LEFT_BUMPER_CLICKS= unpackInt();
            N_FRONT_CLIFFS= unpackShort();
            N_REAR_CLIFFS= unpackShort();
            N_WHEEL_DROPS= unpackShort();
            N_KIDNAPS= unpackShort();
            N_OVERCURRENT= unpackShort();
            N_BATTERY_OVERTEMPS= unpackShort();
            N_MISSIONS_STARTED= unpackShort();
            N_MISSIONS_COMPLETED= unpackShort();
            N_MISSIONS_FAILED= unpackShort();

        }
    }

    //--------------------------------------------------------------------------
    public class GET_BBK_GROUP_LIFE_2_RESPONSE extends ROBOT_COMMAND {
        /**
         * Layout: ten PANIC_ID shorts (20 bytes), three counters (6), ten PAUSE_ID shorts (20),
         * AMT_RESULTS (2), then two ints, two shorts and seven ints (40), 88 bytes in all.
         */
        public short PANIC_ID_0;
        public short PANIC_ID_1;
        public short PANIC_ID_2;
        public short PANIC_ID_3;
        public short PANIC_ID_4;
        public short PANIC_ID_5;
        public short PANIC_ID_6;
        public short PANIC_ID_7;
        public short PANIC_ID_8;
        public short PANIC_ID_9;
        public short N_BLE_CONNECTIONS;
        public short N_ATTEMPTED_UPDATES;
        public short N_VIRTUAL_WALL_MODE;

        public short PAUSE_ID_0;
        public short PAUSE_ID_1;
        public short PAUSE_ID_2;
        public short PAUSE_ID_3;
        public short PAUSE_ID_4;
        public short PAUSE_ID_5;
        public short PAUSE_ID_6;
        public short PAUSE_ID_7;
        public short PAUSE_ID_8;
        public short PAUSE_ID_9;
        public short AMT_RESULTS;

        public int ONTIME_MINUTES;
        public int RUNTIME_MINUTES;
        public short N_PAD_WARNINGS;
        public short N_PAD_ERRORS;
        public int UNUSED_LIFE_A;
        public int UNUSED_LIFE_B;
        public int UNUSED_LIFE_C;
        public int UNUSED_LIFE_D;
        public int UNUSED_LIFE_E;
        public int UNUSED_LIFE_F;
        public int UNUSED_LIFE_G;

        public GET_BBK_GROUP_LIFE_2_RESPONSE() {
            super();
            // 88 payload bytes make a 91-byte message, which still fits below 127 in the signed
            // size byte of the header.
            initWithCmdSize(ROBOT_CMD_GET_BBK_DATA,88);
        }

        public byte[] pack() {
            super.pack();

            packShort(PANIC_ID_0);
            packShort(PANIC_ID_1);
            packShort(PANIC_ID_2);
            packShort(PANIC_ID_3);
            packShort(PANIC_ID_4);
            packShort(PANIC_ID_5);

            packShort(PANIC_ID_6);
            packShort(PANIC_ID_7);
            packShort(PANIC_ID_8);
            packShort(PANIC_ID_9);
            packShort(N_BLE_CONNECTIONS);
            packShort(N_ATTEMPTED_UPDATES);
            packShort(N_VIRTUAL_WALL_MODE);

            packShort(PAUSE_ID_0);
            packShort(PAUSE_ID_1);

            packShort(PAUSE_ID_2);
            packShort(PAUSE_ID_3);
            packShort(PAUSE_ID_4);

            packShort(PAUSE_ID_5);
            packShort(PAUSE_ID_6);

            packShort(PAUSE_ID_7);
            packShort(PAUSE_ID_8);

            packShort((PAUSE_ID_9));

            packShort(AMT_RESULTS);

            packInt(ONTIME_MINUTES);
            packInt(RUNTIME_MINUTES);
            packShort(N_PAD_WARNINGS);
            packShort(N_PAD_ERRORS);
            packInt(UNUSED_LIFE_A);
            packInt(UNUSED_LIFE_B);
            packInt(UNUSED_LIFE_C);
            packInt(UNUSED_LIFE_D);
            packInt(UNUSED_LIFE_E);
            packInt(UNUSED_LIFE_F);
            packInt(UNUSED_LIFE_G);
            updateChecksum();

            return data;
        }

        /**
         * Same order as pack(): the shorts fill bytes 3 to 50, and ONTIME_MINUTES starts at byte
         * 51.
         */
        public void unpack() {
            super.unpack();

            PANIC_ID_0= unpackShort();
            PANIC_ID_1= unpackShort();

            PANIC_ID_2= unpackShort();
            PANIC_ID_3= unpackShort();
            PANIC_ID_4= unpackShort();

            PANIC_ID_5= unpackShort();
            PANIC_ID_6= unpackShort();

            PANIC_ID_7= unpackShort();
            PANIC_ID_8= unpackShort();

            PANIC_ID_9= unpackShort();

            N_BLE_CONNECTIONS= unpackShort();
            N_ATTEMPTED_UPDATES= unpackShort();
            N_VIRTUAL_WALL_MODE= unpackShort();

            PAUSE_ID_0= unpackShort();
            PAUSE_ID_1= unpackShort();
            PAUSE_ID_2= unpackShort();

            PAUSE_ID_3= unpackShort();
            PAUSE_ID_4= unpackShort();

            PAUSE_ID_5= unpackShort();
            PAUSE_ID_6= unpackShort();

            PAUSE_ID_7= unpackShort();
            PAUSE_ID_8= unpackShort();

            PAUSE_ID_9= unpackShort();

            AMT_RESULTS= unpackShort();

            ONTIME_MINUTES= unpackInt();
            RUNTIME_MINUTES= unpackInt();
            N_PAD_WARNINGS= unpackShort();
            N_PAD_ERRORS= unpackShort();
            UNUSED_LIFE_A= unpackInt();
            UNUSED_LIFE_B= unpackInt();
            UNUSED_LIFE_C= unpackInt();
            UNUSED_LIFE_D= unpackInt();
            UNUSED_LIFE_E= unpackInt();
            UNUSED_LIFE_F= unpackInt();
            UNUSED_LIFE_G= unpackInt();
        }
    }

    //--------------------------------------------------------------------------
    public class GET_ROOM_CONFINE_COMMAND extends ROBOT_COMMAND {
        public GET_ROOM_CONFINE_COMMAND() {
            super();
            // Header-only request, id 7, checksum 10.
            initWithCmdSize(ROBOT_CMD_GET_ROOM_CONFINE,0);
        }
    }

    //--------------------------------------------------------------------------
    public class GET_ROOM_CONFINE_RESPONSE extends ROBOT_COMMAND {
        public byte confinement;
        public GET_ROOM_CONFINE_RESPONSE() {
            super();
            // One byte of payload makes a 4-byte message.
            initWithCmdSize(ROBOT_CMD_GET_ROOM_CONFINE,1);
        }

        public byte[] pack() {
            super.pack();

            packByte(confinement);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            confinement=unpackByte();
        }
    }

    //--------------------------------------------------------------------------
    public class SET_ROOM_CONFINE_COMMAND extends ROBOT_COMMAND {
        /**
         * Same one-byte payload as GET_ROOM_CONFINE_RESPONSE, but with id 8, so the two messages
         * differ in byte 0 and in the checksum.
         */
        public byte confinement;
        public SET_ROOM_CONFINE_COMMAND() {
            super();
            initWithCmdSize(ROBOT_CMD_SET_ROOM_CONFINE,1);
        }

        public byte[] pack() {
            super.pack();

            packByte(confinement);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            confinement=unpackByte();
        }
    }

    //--------------------------------------------------------------------------
    public class REMOTE_CONTROL_COMMAND extends ROBOT_COMMAND {
        /**
         * Packed as given; this code makes no range check on it.
         */
        public byte enable;
        public REMOTE_CONTROL_COMMAND() {
            super();
            initWithCmdSize(ROBOT_CMD_REMOTE_CONTROL,1);
        }

        public byte[] pack() {
            super.pack();

            packByte(enable);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            enable=unpackByte();
        }
    }

    //--------------------------------------------------------------------------
    public class JOYSTICK_COMMAND extends ROBOT_COMMAND {
        /**
         * x then y, each a little-endian short, 4 payload bytes in all; for example, x = 1000
         * (0x03E8) packs as E8 03.
         */
        public short x;
        public short y;
        public JOYSTICK_COMMAND() {
            super();
            initWithCmdSize(ROBOT_CMD_JOYSTICK,4);
        }

        public byte[] pack() {
            super.pack();

            packShort(x);
            packShort(y);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            x=unpackShort();
            y=unpackShort();
        }
    }

    //--------------------------------------------------------------------------
    public class SPRAY_COMMAND extends ROBOT_COMMAND {
        /**
         * Two-byte little-endian value; for example, 300 (0x012C) packs as 2C 01.
         */
        public short duration;
        public SPRAY_COMMAND() {
            super();
            initWithCmdSize(ROBOT_CMD_SPRAY,2);
        }

        public byte[] pack() {
            super.pack();

            packShort(duration);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            duration=unpackShort();
        }
    }

    //--------------------------------------------------------------------------
    public class VIBRATE_COMMAND extends ROBOT_COMMAND {
        /**
         * Single payload byte, packed as given.
         */
        public byte enable;
        public VIBRATE_COMMAND() {
            super();
            initWithCmdSize(ROBOT_CMD_VIBRATE,1);
        }

        public byte[] pack() {
            super.pack();

            packByte(enable);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            enable=unpackByte();
        }
    }

    //--------------------------------------------------------------------------
    public class BEEP_COMMAND extends ROBOT_COMMAND {
        public BEEP_COMMAND() {
            super();
            // Header-only: id 13, length 3, checksum 16.
            initWithCmdSize(ROBOT_CMD_BEEP,0);
        }
    }

    //--------------------------------------------------------------------------
    public class SPOT_CLEAN_COMMAND extends ROBOT_COMMAND {
        public SPOT_CLEAN_COMMAND() {
            super();
            // Header-only: id 14, checksum 17.
            initWithCmdSize(ROBOT_CMD_SPOT_CLEAN,0);
        }
    }

    //--------------------------------------------------------------------------
    public class GET_APP_DATA_COMMAND extends ROBOT_COMMAND {
        public GET_APP_DATA_COMMAND() {
            super();
            // Header-only: id 15, checksum 18.
            initWithCmdSize(ROBOT_CMD_GET_APP_DATA,0);
        }
    }

    //--------------------------------------------------------------------------
    public class GET_APP_DATA_RESPONSE extends ROBOT_COMMAND {
        /**
         * Declaration order differs from wire order. pack() sends mission_number, runtime,
         * pad_spot_virtual_bits and ending_reason as bytes 3 to 6, then room_size at 7 and 8 and
         * unused_c at 9 and 10.
         */
        public byte mission_number;
        public byte ending_reason;
        public byte runtime;
        public short room_size;
        public byte pad_spot_virtual_bits;
        public short unused_c;
        public GET_APP_DATA_RESPONSE() {
            super();
            initWithCmdSize(ROBOT_CMD_GET_APP_DATA,8);
        }

        /**
         * Keep this sequence and unpack()'s the same; reordering the field declarations above has
         * no effect on the wire layout.
         */
        public byte[] pack() {
            super.pack();

            packByte(mission_number);
            packByte(runtime);
            packByte(pad_spot_virtual_bits);
            packByte(ending_reason);
            packShort(room_size);
            packShort(unused_c);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();
            mission_number=unpackByte();
            runtime=unpackByte();
            pad_spot_virtual_bits=unpackByte();
            ending_reason=unpackByte();
            room_size=unpackShort();
            unused_c=unpackShort();
        }
    }

    //--------------------------------------------------------------------------
    public class START_CLEAN_COMMAND extends ROBOT_COMMAND {
        public START_CLEAN_COMMAND() {
            super();
            // Header-only: id 16, checksum 19.
            initWithCmdSize(ROBOT_CMD_START_CLEAN,0);
        }
    }

    //--------------------------------------------------------------------------
    public class STOP_CLEAN_COMMAND extends ROBOT_COMMAND {
        public STOP_CLEAN_COMMAND() {
            super();
            // Header-only: id 17, checksum 20.
            initWithCmdSize(ROBOT_CMD_STOP_CLEAN,0);
        }
    }

    //--------------------------------------------------------------------------
    public class GET_STATUS_COMMAND extends ROBOT_COMMAND {
        public GET_STATUS_COMMAND() {
            super();
            initWithCmdSize(ROBOT_CMD_GET_STATUS,0);
        }
    }

    //--------------------------------------------------------------------------
    public class GET_STATUS_RESPONSE extends ROBOT_COMMAND {
        public byte runtime;  // robot_runtime
        public byte robot_state;
        public byte mission_status;
        public GET_STATUS_RESPONSE() {
            super();
            // Three bytes in the order runtime, robot_state, mission_status, for a 6-byte message.
            initWithCmdSize(ROBOT_CMD_GET_STATUS,3);
        }

        public byte[] pack() {
            super.pack();

            packByte(runtime);
            packByte(robot_state);
            packByte(mission_status);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            runtime=unpackByte();
            robot_state=unpackByte();
            mission_status=unpackByte();
        }
    }

    //--------------------------------------------------------------------------
    public class GET_BATTERY_COMMAND extends ROBOT_COMMAND {
        public GET_BATTERY_COMMAND() {
            super();
            // Header-only: id 19, checksum 22.
            initWithCmdSize(ROBOT_CMD_GET_BATTERY,0);
        }
    }

    //--------------------------------------------------------------------------
    public class GET_BATTERY_RESPONSE extends ROBOT_COMMAND {
        /**
         * level is the only single byte and the five shorts follow it, so min_voltage starts at
         * byte 4 and current_charge at byte 12, an 11-byte payload in a 14-byte buffer.
         */
        public byte level;
        public short min_voltage;
        public short max_voltage;
        public short current_voltage;
        public short max_charge;
        public short current_charge;

        public GET_BATTERY_RESPONSE() {
            super();
            initWithCmdSize(ROBOT_CMD_GET_BATTERY,11);
        }

        public byte[] pack() {
            super.pack();

            packByte(level);
            packShort(min_voltage);
            packShort(max_voltage);
            packShort(current_voltage);
            packShort(max_charge);
            packShort(current_charge);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();

            level=unpackByte();
            min_voltage=unpackShort();
            max_voltage=unpackShort();
            current_voltage=unpackShort();
            max_charge=unpackShort();
            current_charge=unpackShort();
        }
    }

    //--------------------------------------------------------------------------
    public class GET_PAD_TYPE_COMMAND extends ROBOT_COMMAND {
        public GET_PAD_TYPE_COMMAND() {
            super();
            // Header-only: id 20, checksum 23.
            initWithCmdSize(ROBOT_CMD_GET_PAD_TYPE,0);
        }
    }

    //--------------------------------------------------------------------------
    public class GET_PAD_TYPE_RESPONSE extends ROBOT_COMMAND {
        public byte pad_type;

        public GET_PAD_TYPE_RESPONSE() {
            super();
            // One-byte payload, sharing id 20 with the request; the length 4 tells it apart.
            initWithCmdSize(ROBOT_CMD_GET_PAD_TYPE,1);
        }

        public byte[] pack() {
            super.pack();

            packByte(pad_type);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();
            pad_type=unpackByte();

        }
    }

    //--------------------------------------------------------------------------
    public class ROBOT_OFF_COMMAND extends ROBOT_COMMAND {
        public ROBOT_OFF_COMMAND() {
            super();
            // Header-only: id 21, checksum 24.
            initWithCmdSize(ROBOT_CMD_OFF,0);
        }
    }

    //--------------------------------------------------------------------------
    public class ROBOT_RESET_COMMAND extends ROBOT_COMMAND {
        public ROBOT_RESET_COMMAND() {
            super();
            // Header-only, using the FACTORY_RESET id 25; checksum 28.
            initWithCmdSize(ROBOT_CMD_FACTORY_RESET,0);
        }
    }

    //--------------------------------------------------------------------------
    public class GET_ROBOT_REGISTERED_COMMAND extends ROBOT_COMMAND {
        public GET_ROBOT_REGISTERED_COMMAND() {
            super();
            // Header-only: id 22, checksum 25.
            initWithCmdSize(ROBOT_CMD_GET_ROBOT_REGISTERED,0);
        }
    }

    //--------------------------------------------------------------------------
    public class GET_ROBOT_REGISTERED_RESPONSE extends ROBOT_COMMAND {
        /**
         * One byte, read back with unpackByte, so it is 0 if the received buffer has no payload.
         */
        public byte registered;
        public GET_ROBOT_REGISTERED_RESPONSE() {
            super();
            initWithCmdSize(ROBOT_CMD_GET_ROBOT_REGISTERED,1);
        }

        public byte[] pack() {
            super.pack();

            packByte(registered);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();
            registered=unpackByte();
        }
    }

    //--------------------------------------------------------------------------
    public class SET_ROBOT_REGISTERED_COMMAND extends ROBOT_COMMAND {
        /**
         * One byte under id 23; the layout matches GET_ROBOT_REGISTERED_RESPONSE, but the id
         * differs.
         */
        public byte registered;
        public SET_ROBOT_REGISTERED_COMMAND() {
            super();
            initWithCmdSize(ROBOT_CMD_SET_ROBOT_REGISTERED,1);
        }

        public byte[] pack() {
            super.pack();

            packByte(registered);
            updateChecksum();

            return data;
        }

        public void unpack() {
            super.unpack();
            registered=unpackByte();
        }
    }


}

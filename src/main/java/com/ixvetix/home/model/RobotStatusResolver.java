/*
 * Turns a robot error code into the RobotError the app shows, which pairs a short label such as
 * "Error 2" with a string resource, and turns a mission precheck code into a string and icon pair.
 * Three static maps are filled once by the static initializers when the class loads and are only
 * read afterwards. The maps hold generic entries, entries keyed by code and SKU prefix, and
 * precheck entries. getRobotError tries the SKU-specific map first, then a switch for entries
 * whose text depends on the measurement units in use, then the generic map.
 * getMissionPrecheckResource reads only the precheck map and ignores the SKU.
 */
package com.ixvetix.home.model;

import com.ixvetix.common.logging.Log;
import com.ixvetix.core.platform.locale.LocaleConstants;
import com.ixvetix.core.platform.utils.PlatformUtils;
import com.ixvetix.home.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.apache.commons.lang3.tuple.Pair;

/**
 * Holds only static members, so callers use the class directly and no instance ever carries state;
 * all data lives in the three maps built below.
 */
public class RobotStatusResolver {
    /**
     * Second half of a ROBOT_SPECIFIC_ERRORS_MAP key; it is compared with the first three
     * characters of the upper-cased SKU, so an SKU such as "r69abc" becomes "R69" and selects the
     * entries registered under this prefix.
     */
    private static final String MARCONI_SERIES_SKU_PREFIX = "R69";
    /**
     * Prefix for the second SKU family that has its own overrides; getKey must cut an SKU like
     * "T72xyz" down to exactly this string for those entries to be found.
     */
    private static final String WICHITA_SKU_PREFIX = "T72";
    /**
     * Number of leading SKU characters used as the lookup key; it has to equal the length of both
     * prefix constants, because a key of any other length can never equal them and every
     * SKU-specific entry would silently stop matching.
     */
    private static final int SKU_PREFIX_LENGTH = 3;
    /**
     * Log tag passed to Log.e when getRobotError rejects an SKU.
     */
    private static final String TAG = "RobotStatusResolver";
    /**
     * Map of generic errors. These map to strings that are not robot-specific.
     */
    private static final Map<RobotErrorCode, RobotError> GENERIC_ROBOT_ERRORS_MAP = new HashMap<RobotErrorCode, RobotError>();
    /**
     * Built in the second static block; maps a code to the string and drawable shown for a mission
     * precheck, and has a single entry.
     */
    private static final Map<RobotErrorCode, MissionPrecheckResource> MISSION_PRECHECK_ERRORS_MAP;
    /**
     * Map of any robot-specific errors, keyed by error code and SKU prefix.
     */
    private static final Map<Pair<RobotErrorCode, String>, RobotError> ROBOT_SPECIFIC_ERRORS_MAP;

    static {
        // Each RobotError pairs a display label with a string resource id; the label numbers
        // follow the robot's own error numbering, not the enum order, so gaps such as the missing
        // 28 are expected. A later put with the same code would quietly replace an earlier one.
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.ROBOT_STUCK_1, new RobotError("Error 1", R.string.history_error_1));
        // For SKUs starting with the Marconi prefix, getRobotError never reaches this entry
        // because ROBOT_SPECIFIC_ERRORS_MAP holds a brush-worded replacement under the same code.
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.CLEAR_DEBRIS_EXTRACTOR, new RobotError("Error 2", R.string.history_error_2_extractor)); // default is extractors
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.ROBOT_STUCK_3, new RobotError("Error 3", R.string.history_error_3));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LEFT_WHEEL_STUCK, new RobotError("Error 4", R.string.history_error_4));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.RIGHT_WHEEL_STUCK, new RobotError("Error 5", R.string.history_error_5));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.ROBOT_ON_CLIFF_6, new RobotError("Error 6", R.string.history_error_6));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LEFT_WHEEL_ERROR, new RobotError("Error 7", R.string.history_error_7));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BIN_ERROR_8, new RobotError("Error 8", R.string.history_error_8));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BUMPER_TROUBLE, new RobotError("Error 9", R.string.history_error_9));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.RIGHT_WHEEL_TROUBLE, new RobotError("Error 10", R.string.history_error_10));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BIN_ERROR_11, new RobotError("Error 11", R.string.history_error_11));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.ROBOT_ON_CLIFF_12, new RobotError("Error 12", R.string.history_error_12));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.ROBOT_STUCK_13, new RobotError("Error 13", R.string.history_error_13));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BIN_MISSING, new RobotError("Error 14", R.string.history_error_14));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.MISC_ERROR_15, new RobotError("Error 15", R.string.history_error_15));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.MOTION_CALIBRATION, new RobotError("Error 16", R.string.history_error_16));
        // Unlike the entries around it, this one points at the general learn_more string instead
        // of a numbered history_error string.
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.COULD_NOT_FINISH_CLEANING, new RobotError("Error 17", R.string.learn_more));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.DOCKING_TROUBLE_DEFAULT, new RobotError("Error 18", R.string.history_error_18));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.UNDOCKING_FAILED, new RobotError("Error 19", R.string.history_error_19));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.DOCKING_TROUBLE_AERO, new RobotError("Error 20", R.string.history_error_20));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LEFT_WHEEL_STALL, new RobotError("Error 21", R.string.history_error_21));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.RIGHT_WHEEL_STALL, new RobotError("Error 22", R.string.history_error_22));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BATTERY_AUTH_ERROR, new RobotError("Error 23", R.string.history_error_23));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.NEEDS_MAINTENANCE, new RobotError("Error 24", R.string.history_error_24));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.REBOOT_REQUIRED_ERROR_25, new RobotError("Error 25", R.string.history_error_25));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.VACUUM_PROBLEM_ERROR_26, new RobotError("Error 26", R.string.history_error_26));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.VACUUM_PROBLEM_ERROR_27, new RobotError("Error 27", R.string.history_error_27));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SOFTWARE_UPDATE_NEEDED, new RobotError("Error 29", R.string.history_error_29));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.VACUUM_PROBLEM_ERROR_30, new RobotError("Error 30", R.string.history_error_30));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BUMPER_COMMS_ISSUE, new RobotError("Error 31", R.string.history_error_31));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SMART_MAP_PROBLEM, new RobotError("Error 32", R.string.history_error_32));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.PATH_BLOCKED_ERROR_33, new RobotError("Error 33", R.string.history_error_33));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.REBOOT_REQUIRED_ERROR_34, new RobotError("Error 34", R.string.history_error_34));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.UNRECOGNIZED_CLEANING_PAD_ERROR, new RobotError("Error 35", R.string.history_error_35));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BIN_FULL, new RobotError("Error 36", R.string.history_error_36));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.TANK_NEEDED_REFILLING_ERROR, new RobotError("Error 37", R.string.history_error_37));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.VACUUM_PROBLEM_ERROR_38, new RobotError("Error 38", R.string.history_error_38));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.REBOOT_REQUIRED_ERROR_39, new RobotError("Error 39", R.string.history_error_39));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.NAVIGATION_PROBLEM_ERROR_40, new RobotError("Error 40", R.string.history_error_40));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.TIMED_OUT, new RobotError("Error 41", R.string.history_error_41));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LOCALIZATION_PROBLEM, new RobotError("Error 42", R.string.history_error_42));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.NAVIGATION_PROBLEM_ERROR_43, new RobotError("Error 43", R.string.history_error_43));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.PUMP_ISSUE, new RobotError("Error 44", R.string.history_error_44));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LID_OPEN_ERROR, new RobotError("Error 45", R.string.history_error_45));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LOW_BATTERY, new RobotError("Error 46", R.string.history_error_46));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.REBOOT_REQUIRED_ERROR_47, new RobotError("Error 47", R.string.history_error_47));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.PATH_BLOCKED_ERROR_48, new RobotError("Error 48", R.string.history_error_48));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.DUST_BUNNY_ERROR, new RobotError("Error 52", R.string.history_error_52));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BOTH_BLADES_STALLED, new RobotError("Error 54", R.string.history_error_54));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LEFT_BLADE_STALLED, new RobotError("Error 55", R.string.history_error_55));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.RIGHT_BLADE_STALLED, new RobotError("Error 56", R.string.history_error_56));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.DECK_OBSTRUCTION, new RobotError("Error 57", R.string.history_error_57));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SAFETY_FAULT_CONFINEMENT, new RobotError("Error 58", R.string.history_error_58));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SAFETY_FAULT_TILT, new RobotError("Error 59", R.string.history_error_59));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SAFETY_FAULT_ROLLOVER, new RobotError("Error 60", R.string.history_error_60));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SAFETY_FAULT_MSTOP, new RobotError("Error 62", R.string.history_error_62));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SAFETY_FAULT_HW, new RobotError("Error 63", R.string.history_error_63));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.HARDWARE_PROBLEM_ERROR, new RobotError("Error 65", R.string.history_error_65));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LOW_MEMORY_ERROR, new RobotError("Error 66", R.string.history_error_66));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SAFETY_FAULT_HANDLE_LIFT, new RobotError("Error 67", R.string.history_error_67));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.CAMERA_HARDWARE_FAILURE, new RobotError("Error 68", R.string.history_error_68));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LOCALIZATION_FAILED, new RobotError("Error 69", R.string.history_error_69));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LOW_BEACON_COUNT, new RobotError("Error 70", R.string.history_error_70));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.PAD_TYPE_ERROR, new RobotError("Error 73", R.string.history_error_73));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.NAVIGATION_PROBLEM_ERROR_75, new RobotError("Error 75", R.string.history_error_75));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.HARDWARE_PROBLEM_ERROR_76, new RobotError("Error 76", R.string.history_error_76));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SAFETY_FAULT_DRIVE_STALL_LEFT, new RobotError("Error 78", R.string.history_error_78));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SAFETY_FAULT_DRIVE_STALL_RIGHT, new RobotError("Error 79", R.string.history_error_79));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BACKUP_REFUSED_ERROR, new RobotError("Error 88", R.string.history_error_88));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.MISSION_RUNTIME_TOO_LONG, new RobotError("Error 89", R.string.history_error_89));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BRIDGE_NOT_CONFINED, new RobotError("Error 91", R.string.history_error_91));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BRIDGE_DOES_NOT_REACH_DOCK, new RobotError("Error 92", R.string.history_error_92));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BRIDGE_DOES_NOT_REACH_YARD, new RobotError("Error 93", R.string.history_error_93));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.WHEEL_MOTOR_OVERTEMP, new RobotError("Error 94", R.string.history_error_94));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.WHEEL_MOTOR_UNDERTEMP, new RobotError("Error 95", R.string.history_error_95));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BLADE_MOTOR_OVERTEMP, new RobotError("Error 96", R.string.history_error_96));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BLADE_MOTOR_UNDERTEMP, new RobotError("Error 97", R.string.history_error_97));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.FLEET_DISABLED, new RobotError("Error 98", R.string.history_error_98));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LOCALIZATION_FAILED_ON_DOCK, new RobotError("Error 99", R.string.history_error_99));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SIDE_BRUSH_STALL_LEFT, new RobotError("Error 1000", R.string.history_error_1000));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SIDE_BRUSH_STALL_RIGHT, new RobotError("Error 1001", R.string.history_error_1001));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.SUBSCRIPTION_EXPIRED, new RobotError("Error 1002", R.string.history_error_1002));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.DEAD_NAVIGATION_BOARD, new RobotError("Error 1003", R.string.history_error_1003));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.DOWNLOADING_MAP, new RobotError("Error 1004", R.string.history_error_1004));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.PAD_ACTUATOR_HARDWARE_ERROR, new RobotError("Error 1007", R.string.history_error_1007));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.PAD_ACTUATOR_STALL_SUPPORT, new RobotError("Error 1008", R.string.history_error_1008));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.PAD_ACTUATOR_SOFTWARE_ERROR_SUPPORT, new RobotError("Error 1009", R.string.history_error_1009));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.DOCKING_PATH_BLOCKED, new RobotError("Error 1010", R.string.history_error_1010));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.DEAD_FLOOR_TYPE_SENSOR_PAUSE_ERROR, new RobotError("Error 1011", R.string.history_error_1011));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.CANNOT_REACH_WAYPOINT, new RobotError("Error 1012", R.string.history_error_1012));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.TANK_LEAKING, new RobotError("Error 1013", R.string.history_error_1013));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.ROBOT_FLUID_LEVEL_SENSOR_BROKEN, new RobotError("Error 1014", R.string.history_error_1014));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.TANK_FLUID_LEVEL_SENSOR_BROKEN, new RobotError("Error 1015", R.string.history_error_1015));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.CLEANING_HEAD_HW_MISMATCH, new RobotError("Error 1019", R.string.history_error_1019));
        // Charging problems carry "Charging Error" labels and use notification strings rather than
        // history strings; the enum values are numbered from 101, so the label shows only the last
        // digits, as in BATTERY_ERROR_117 becoming "Charging Error 17".
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BATTERY_NOT_DETECTED, new RobotError("Charging Error 1", R.string.notification_charging_error_1));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.CHARGING_ERROR_102, new RobotError("Charging Error 2", R.string.notification_charging_error_2));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.CHARGING_ERROR_103, new RobotError("Charging Error 3", R.string.notification_charging_error_3));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.CHARGING_ERROR_104, new RobotError("Charging Error 4", R.string.notification_charging_error_4));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.CHARGING_ERROR_105, new RobotError("Charging Error 5", R.string.notification_charging_error_5));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BATTERY_ERROR_106, new RobotError("Charging Error 6", R.string.notification_charging_error_6));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BATTERY_ERROR_107, new RobotError("Charging Error 7", R.string.notification_charging_error_7));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BATTERY_ERROR_108, new RobotError("Charging Error 8", R.string.notification_charging_error_8));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BATTERY_ERROR_109, new RobotError("Charging Error 9", R.string.notification_charging_error_9));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.BATTERY_ERROR_117, new RobotError("Charging Error 17", R.string.notification_charging_error_17));
        // This charging entry is the exception that takes its text from a history_error string,
        // history_error_121, rather than a notification string.
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.CHARGING_ERROR_121, new RobotError("Charging Error 21", R.string.history_error_121));
        // Start-refusal codes get "Start-Refuse" labels and history_start_refuse strings, numbered
        // separately from the "Error" series above.
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_CLIFF, new RobotError("Start-Refuse 1", R.string.history_start_refuse_1));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_WHEEL_DROP_BOTH, new RobotError("Start-Refuse 2", R.string.history_start_refuse_2));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_WHEEL_DROP_LEFT, new RobotError("Start-Refuse 3", R.string.history_start_refuse_3));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_WHEEL_DROP_RIGHT, new RobotError("Start-Refuse 4", R.string.history_start_refuse_4));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_FINAL_DOCKING, new RobotError("Start-Refuse 5", R.string.history_start_refuse_5));
        // As with error 2, SKUs with the Marconi prefix are given the brush wording from
        // ROBOT_SPECIFIC_ERRORS_MAP and never see this extractor text.
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_BRUSH_STALL, new RobotError("Start-Refuse 6", R.string.history_start_refuse_6_extractors)); // default is extractors, see below
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_NO_BIN, new RobotError("Start-Refuse 7", R.string.history_start_refuse_7));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_NAV_CRASH, new RobotError("Start-Refuse 8", R.string.history_start_refuse_8));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_MISCONFIGURED, new RobotError("Start-Refuse 9", R.string.history_start_refuse_9));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_IN_RCON, new RobotError("Start-Refuse 10", R.string.history_start_refuse_10));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_SCHEDULE_NO_CLOCK, new RobotError("Start-Refuse 11", R.string.history_start_refuse_11));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_INVALID_COMMAND, new RobotError("Start-Refuse 14", R.string.history_start_refuse_14));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_INSUFFICIENT_CHARGE, new RobotError("Start-Refuse 15", R.string.history_start_refuse_15));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_BIN_FULL, new RobotError("Start-Refuse 16", R.string.history_start_refuse_16));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_NAV_COMMS_DOWN, new RobotError("Start-Refuse 17", R.string.history_start_refuse_17));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_IN_CLOUD_UPGRADE, new RobotError("Start-Refuse 18", R.string.history_start_refuse_18));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_CHARGING_SLEEP, new RobotError("Start-Refuse 19", R.string.history_start_refuse_19));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_TROUBLE_STARTING_21, new RobotError("Start-Refuse 21", R.string.history_start_refuse_21));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_SAFETY_ONLINE, new RobotError("Start-Refuse 22", R.string.history_start_refuse_22));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_BATTERY_AUTH_ERROR, new RobotError("Start-Refuse 23", R.string.history_start_refuse_23));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_MAP_VERSION_MISMATCH, new RobotError("Start-Refuse 24", R.string.history_start_refuse_24));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_TROUBLE_STARTING_25, new RobotError("Start-Refuse 25", R.string.history_start_refuse_25));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_TROUBLE_STARTING_26, new RobotError("Start-Refuse 26", R.string.history_start_refuse_26));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_TROUBLE_STARTING_27, new RobotError("Start-Refuse 27", R.string.history_start_refuse_27));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_TROUBLE_STARTING_28, new RobotError("Start-Refuse 28", R.string.history_start_refuse_28));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_TANK_LOW, new RobotError("Start-Refuse 31", R.string.history_start_refuse_31));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_BUMPED, new RobotError("Start-Refuse 32", R.string.history_start_refuse_32));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_TROUBLE_STARTING_33, new RobotError("Start-Refuse 33", R.string.history_start_refuse_33));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_INVALID_PAD, new RobotError("Start-Refuse 34", R.string.history_start_refuse_34));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_PAD_DETECTION_TIMEOUT, new RobotError("Start-Refuse 35", R.string.history_start_refuse_35));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_UNABLE_EMPTY_BIN_CHECK_IF_CLOGGED, new RobotError("Start-Refuse 36", R.string.history_start_refuse_36));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_SM_BUS_PERMANENT_FAILURE, new RobotError("Start-Refuse 37", R.string.history_start_refuse_37));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_CHARGE_TIMEOUT, new RobotError("Start-Refuse 38", R.string.history_start_refuse_38));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_SAVING_MAP, new RobotError("Start-Refuse 39", R.string.history_start_refuse_39));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_NEW_CLEANING_HEAD, new RobotError("Start-Refuse 40", R.string.history_start_refuse_40));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_DEAD_CAMERA, new RobotError("Start-Refuse 51", R.string.history_start_refuse_51));
        // This code appears in all three maps: here for most robots, in
        // MISSION_PRECHECK_ERRORS_MAP with a rain icon, and under the Wichita prefix with the
        // label "Error 252".
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_WEATHER, new RobotError("Start-Refuse 52", R.string.history_start_refuse_52));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_SAFETY_FAULT_DRIVE_STALL_LEFT, new RobotError("Start-Refuse 53", R.string.history_start_refuse_53));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_SAFETY_FAULT_DRIVE_STALL_RIGHT, new RobotError("Start-Refuse 54", R.string.history_start_refuse_54));
        // Robots with the Wichita prefix get the label "Start-Refuse 255" for this code from
        // ROBOT_SPECIFIC_ERRORS_MAP, with the same string resource.
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_NOT_DOCKED, new RobotError("Start-Refuse 55", R.string.history_start_refuse_55));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_BACKUP_REFUSED, new RobotError("Start-Refuse 57", R.string.history_start_refuse_57));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_BRIDGE_NOT_CONFINED, new RobotError("Start-Refuse 58", R.string.history_start_refuse_58));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_BRIDGE_DOES_NOT_REACH_DOCK, new RobotError("Start-Refuse 59", R.string.history_start_refuse_59));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_BRIDGE_DOES_NOT_REACH_YARD, new RobotError("Start-Refuse 60", R.string.history_start_refuse_60));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_WHEEL_MOTOR_OVERTEMP, new RobotError("Start-Refuse 61", R.string.history_start_refuse_61));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_WHEEL_MOTOR_UNDERTEMP, new RobotError("Start-Refuse 62", R.string.history_start_refuse_62));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_BLADE_MOTOR_OVERTEMP, new RobotError("Start-Refuse 63", R.string.history_start_refuse_63));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_BLADE_MOTOR_UNDERTEMP, new RobotError("Start-Refuse 64", R.string.history_start_refuse_64));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_FLEET_DISABLED, new RobotError("Start-Refuse 65", R.string.history_start_refuse_65));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_SUBSCRIPTION_EXPIRED, new RobotError("Start-Refuse 66", R.string.history_start_refuse_66));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_DEAD_NAVIGATION_BOARD, new RobotError("Start-Refuse 67", R.string.history_start_refuse_67));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_DOWNLOADING_MAP, new RobotError("Start-Refuse 68", R.string.history_start_refuse_68));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_SCHEDULE_DND_CONFLICT_ERROR, new RobotError("Start-Refuse 70", R.string.history_start_refuse_70));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_TANK_LEAKING, new RobotError("Start-Refuse 72", R.string.history_start_refuse_72));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_ROBOT_FLUID_LEVEL_SENSOR_BROKEN, new RobotError("Start-Refuse 73", R.string.history_start_refuse_73));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_TANK_FLUID_LEVEL_SENSOR_BROKEN, new RobotError("Start-Refuse 74", R.string.history_start_refuse_74));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_CLEANING_HEAD_HW_MISMATCH, new RobotError("Start-Refuse 78", R.string.history_start_refuse_78));
        // Evacuation dock problems use push notification strings and labels in the 350 range, kept
        // in the same map as robot errors.
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.EVAC_DOCK_BAG_MISSING, new RobotError("Error 350", R.string.push_notification_evac_error_350));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.EVAC_DOCK_CLOG, new RobotError("Error 351", R.string.push_notification_evac_error_351));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.EVAC_DOCK_POOR_SEAL, new RobotError("Error 352", R.string.push_notification_evac_error_352));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.EVAC_DOCK_BAG_FULL, new RobotError("Error 353", R.string.push_notification_evac_error_353));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.EVAC_DOCK_MOTOR_FAILURE, new RobotError("Error 354", R.string.push_notification_evac_error_354));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.EVAC_DOCK_PARTIAL_CLOG_OR_BAG_ALMOST_FULL, new RobotError("Error 355", R.string.push_notification_evac_error_355));
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.EVAC_DOCK_COMMUNICATION_FAILURE, new RobotError("Error 360", R.string.push_notification_evac_error_360));

        // Not an error, per se, but mapped like one.
        GENERIC_ROBOT_ERRORS_MAP.put(RobotErrorCode.LOW_BATTERY_NOT_DOCKED, new RobotError("Message 1", R.string.status_charge_on_base));
    }

    static {
        // Only STARTING_ERROR_WEATHER is registered, so getMissionPrecheckResource returns null
        // for every other code.
        MISSION_PRECHECK_ERRORS_MAP = new HashMap<RobotErrorCode, MissionPrecheckResource>();
        // Shares its string with the generic Start-Refuse 52 entry and adds a drawable, so the
        // precheck screen and the error history show the same text.
        MISSION_PRECHECK_ERRORS_MAP.put(RobotErrorCode.STARTING_ERROR_WEATHER, new MissionPrecheckResource(R.string.history_start_refuse_52, R.drawable.mission_rain_icon));
    }

    static {
        // Keys are ImmutablePair instances, whose equals and hashCode compare both elements, so
        // the fresh pair built in getRobotError finds an entry only when both the code and the
        // three-character prefix match.
        ROBOT_SPECIFIC_ERRORS_MAP = new HashMap<Pair<RobotErrorCode, String>, RobotError>();
        // Overrides the generic extractor wording for this code with brush wording, but only for
        // the Marconi prefix; every other SKU falls through to the generic entry.
        ROBOT_SPECIFIC_ERRORS_MAP.put(new ImmutablePair<RobotErrorCode, String>(RobotErrorCode.CLEAR_DEBRIS_EXTRACTOR, MARCONI_SERIES_SKU_PREFIX), new RobotError("Error 2", R.string.history_error_2_brush));
        ROBOT_SPECIFIC_ERRORS_MAP.put(new ImmutablePair<RobotErrorCode, String>(RobotErrorCode.STARTING_ERROR_BRUSH_STALL, MARCONI_SERIES_SKU_PREFIX), new RobotError("Start-Refuse 6", R.string.history_start_refuse_6_brush));
        // The two bridge failure codes on these lines exist only in this map, so for an SKU
        // without the Wichita prefix getRobotError finds them in no table and returns null.
        ROBOT_SPECIFIC_ERRORS_MAP.put(new ImmutablePair<RobotErrorCode, String>(RobotErrorCode.BRIDGE_REACH_FAILURE, WICHITA_SKU_PREFIX), new RobotError("Error 85", R.string.history_error_85));
        ROBOT_SPECIFIC_ERRORS_MAP.put(new ImmutablePair<RobotErrorCode, String>(RobotErrorCode.BRIDGE_TRAVERSE_FAILURE, WICHITA_SKU_PREFIX), new RobotError("Error 86", R.string.history_error_86));
        // Reuses the generic weather string but shows the label "Error 252" instead of
        // "Start-Refuse 52" for Wichita robots.
        ROBOT_SPECIFIC_ERRORS_MAP.put(new ImmutablePair<RobotErrorCode, String>(RobotErrorCode.STARTING_ERROR_WEATHER, WICHITA_SKU_PREFIX), new RobotError("Error 252", R.string.history_start_refuse_52));
        // Same string as the generic Start-Refuse 55 entry; only the label differs for the Wichita
        // prefix.
        ROBOT_SPECIFIC_ERRORS_MAP.put(new ImmutablePair<RobotErrorCode, String>(RobotErrorCode.STARTING_ERROR_NOT_DOCKED, WICHITA_SKU_PREFIX), new RobotError("Start-Refuse 255", R.string.history_start_refuse_55));
    }

    /**
     * @return error to display when mapping error code -> locale-specific string.
     * Currently, this only applies to error codes corresponding to strings with differing units in
     * metric/imperial units.
     */
    private static RobotError getLocaleSpecificError(RobotErrorCode code) {
        // Switching on a null enum throws NullPointerException, so a null code passed to
        // getRobotError fails here after the SKU-specific lookup has returned null.
        switch (code) {
            case MAX_SQFT_REACHED_ERROR:
                // A new RobotError is built on each call and USING_METRIC_UNITS is read at that
                // moment rather than fixed when the class loads. With metric units the meters
                // string is chosen, otherwise the feet string, and both carry the label "Error
                // 74".
                return new RobotError("Error 74", LocaleConstants.USING_METRIC_UNITS ?
                        R.string.history_error_74_meters : R.string.history_error_74_feet);
            // Every other code returns null, which tells getRobotError to fall back to the generic
            // map.
            default:
                return null;
        }
    }

    /**
     * Resolves the text for a code in order of precedence: the SKU-specific entry, then the
     * unit-dependent entry, then the generic entry. For example, CLEAR_DEBRIS_EXTRACTOR with the
     * SKU "r69x" becomes the key pair (CLEAR_DEBRIS_EXTRACTOR, "R69") and returns the brush
     * string, while the same code with "T72x" misses that map and the switch and returns the
     * generic extractor string. Returns null for a rejected SKU or a code that no table holds.
     */
    public static RobotError getRobotError(RobotErrorCode code, String sku) {
        // Checks the SKU before it is upper-cased and cut, and returns null without consulting any
        // map, so a rejected SKU yields no error text even for generic codes.
        if (!PlatformUtils.isValidString(sku)) {
            Log.e(TAG, "invalid robot Sku encountered while getting RobotError");
            return null;
        }
        // Upper-casing comes first so lower-case SKUs still match the upper-case prefix constants;
        // getKey then cuts the SKU to its prefix before the pair is built for the lookup.
        RobotError error = ROBOT_SPECIFIC_ERRORS_MAP.get(new ImmutablePair<RobotErrorCode, String>(code, getKey(sku.toUpperCase())));

        if (error != null) {
            return error;
        } else {
            // Reached only when no SKU-specific entry exists; the unit-dependent switch is checked
            // before the generic map, so a generic entry for the same code would never be
            // returned.
            error = getLocaleSpecificError(code);
            if (error != null) {
                return error;
            } else {
                // Can still be null, for example for BRIDGE_REACH_FAILURE on a robot without the
                // Wichita prefix, so callers must handle a missing RobotError.
                return GENERIC_ROBOT_ERRORS_MAP.get(code);
            }
        }
    }

    /**
     * @param sku sku of robot to get prefix for
     * @return key to use to fetch correct RobotError from {@link #ROBOT_SPECIFIC_ERRORS_MAP}
     */
    private static String getKey(String sku) {
        // SKUs of three or more characters are cut to their first three, so "R69ABC" gives "R69".
        // Shorter strings come back unchanged, for example "R6", and since they can never equal a
        // three-character prefix they always fall through to the unit-dependent and generic
        // lookups.
        return (sku.length() >= SKU_PREFIX_LENGTH) ? sku.substring(0, SKU_PREFIX_LENGTH) : sku;
    }

    /**
     * Independent of SKU and units; returns the registered string and icon pair, or null for any
     * code not in MISSION_PRECHECK_ERRORS_MAP, which currently means anything but
     * STARTING_ERROR_WEATHER.
     */
    public static MissionPrecheckResource getMissionPrecheckResource(RobotErrorCode code) {
        return MISSION_PRECHECK_ERRORS_MAP.get(code);
    }

}

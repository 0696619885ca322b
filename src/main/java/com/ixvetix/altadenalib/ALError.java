package com.ixvetix.altadenalib;

/**
 * Object representing hardware errors
 */
public class ALError
{
    // Enum for holding error codes
    public  enum ALErrorCode
    {
        ALOperationInProgressError,
        ALOperationFailedError,
        ALDataChecksumError,
        ALOperationCancelledError,
        ALWrongApplicationError,
        ALBadLengthError,
        ALBluetoothGattAuthorizationError,
        ALBluetoothGattError
    };

    private ALErrorCode errorCode;
    private String message;


    /**
     * Constructor
     *
     * @param code          Error Code
     * @param errorMessage  Error Message
     */
    public ALError(ALErrorCode code, String errorMessage)
    {
        // Both values are stored as given. Neither is checked for null.
        errorCode = code;
        message = errorMessage;
    }


    /**
     * Get the error code
     *
     * @return  ALErrorCode
     *
     * @see     ALErrorCode
     */
    public ALErrorCode getErrorCode()
    {
        return errorCode;
    }


    /**
     * Get the error message
     *
     * @return  String
     */
    public String getErrorMessage()
    {
        return message;
    }


    /**
     * Set the error code
     *
     * @param code          Error Code
     */
    public void setErrorCode(ALErrorCode code)
    {
        // Only the code changes. The message stays as it was built.
        errorCode = code;
    }
}

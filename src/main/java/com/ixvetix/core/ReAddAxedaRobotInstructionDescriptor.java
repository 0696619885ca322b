/*
 * Bundles five display strings for an instruction screen: alert text, button title, header, image
 * and instruction. They are set once in the constructor and read through getters.
 */
package com.ixvetix.core;

public final class ReAddAxedaRobotInstructionDescriptor {
    /*package*/ final String mAlertText;
    /*package*/ final String mButtonTitle;
    /*package*/ final String mHeader;
    /*package*/ final String mImage;
    /*package*/ final String mInstruction;

    /**
     * All five are plain String values stored without checks, the image included.
     */
    public ReAddAxedaRobotInstructionDescriptor(
            String alertText,
            String buttonTitle,
            String header,
            String image,
            String instruction) {
        this.mAlertText = alertText;
        this.mButtonTitle = buttonTitle;
        this.mHeader = header;
        this.mImage = image;
        this.mInstruction = instruction;
    }

    public String getAlertText() {
        return mAlertText;
    }

    public String getButtonTitle() {
        return mButtonTitle;
    }

    public String getHeader() {
        return mHeader;
    }

    public String getImage() {
        return mImage;
    }

    public String getInstruction() {
        return mInstruction;
    }

    @Override
    public String toString() {
        // Prints the five fields in constructor order, with null shown as null.
        return "ReAddAxedaRobotInstructionDescriptor{"
                + "mAlertText=" + mAlertText
                + ",mButtonTitle=" + mButtonTitle
                + ",mHeader=" + mHeader
                + ",mImage=" + mImage
                + ",mInstruction=" + mInstruction
                + "}";
    }
}

/*
 * Immutable holder for four parts of global message state: a robot alert dialog, a re-add
 * instruction, a monitoring-ended modal and a toast descriptor. Fields are set once in the
 * constructor with no null checks, so each getter may return null and callers must handle that.
 */
package com.ixvetix.core;

public final class GlobalMessageViewState {
    /*package*/ final AlertDialogViewState mAxedaRobotAlert;
    /*package*/ final ReAddAxedaRobotInstructionDescriptor mReAddAxedaRobotInstruction;
    /*package*/ final ModalInfoViewState mMonitoringJobEndedViewState;
    /*package*/ final ToastDescriptor mToastDescriptor;

    /**
     * Arguments are assigned in the order given. Swapping two parts of the same type would not be
     * caught, but all four types differ here.
     */
    public GlobalMessageViewState(
            AlertDialogViewState axedaRobotAlert,
            ReAddAxedaRobotInstructionDescriptor reAddAxedaRobotInstruction,
            ModalInfoViewState monitoringJobEndedViewState,
            ToastDescriptor toastDescriptor) {
        this.mAxedaRobotAlert = axedaRobotAlert;
        this.mReAddAxedaRobotInstruction = reAddAxedaRobotInstruction;
        this.mMonitoringJobEndedViewState = monitoringJobEndedViewState;
        this.mToastDescriptor = toastDescriptor;
    }

    public AlertDialogViewState getAxedaRobotAlert() {
        return mAxedaRobotAlert;
    }

    public ReAddAxedaRobotInstructionDescriptor getReAddAxedaRobotInstruction() {
        return mReAddAxedaRobotInstruction;
    }

    public ModalInfoViewState getMonitoringJobEndedViewState() {
        return mMonitoringJobEndedViewState;
    }

    public ToastDescriptor getToastDescriptor() {
        return mToastDescriptor;
    }

    @Override
    public String toString() {
        // Concatenation calls each part's toString, so a null part prints as null and does not
        // throw.
        return "GlobalMessageViewState{"
                + "mAxedaRobotAlert=" + mAxedaRobotAlert
                + ",mReAddAxedaRobotInstruction=" + mReAddAxedaRobotInstruction
                + ",mMonitoringJobEndedViewState=" + mMonitoringJobEndedViewState
                + ",mToastDescriptor=" + mToastDescriptor
                + "}";
    }
}

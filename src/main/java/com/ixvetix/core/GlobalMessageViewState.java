package com.ixvetix.core;

public final class GlobalMessageViewState {
    /*package*/ final AlertDialogViewState mAxedaRobotAlert;
    /*package*/ final ReAddAxedaRobotInstructionDescriptor mReAddAxedaRobotInstruction;
    /*package*/ final ModalInfoViewState mGetMonitoringJobEndedViewState;
    /*package*/ final ToastDescriptor mToastDescriptor;

    public GlobalMessageViewState(
            AlertDialogViewState axedaRobotAlert,
            ReAddAxedaRobotInstructionDescriptor reAddAxedaRobotInstruction,
            ModalInfoViewState getMonitoringJobEndedViewState,
            ToastDescriptor toastDescriptor) {
        this.mAxedaRobotAlert = axedaRobotAlert;
        this.mReAddAxedaRobotInstruction = reAddAxedaRobotInstruction;
        this.mGetMonitoringJobEndedViewState = getMonitoringJobEndedViewState;
        this.mToastDescriptor = toastDescriptor;
    }

    public AlertDialogViewState getAxedaRobotAlert() {
        return mAxedaRobotAlert;
    }

    public ReAddAxedaRobotInstructionDescriptor getReAddAxedaRobotInstruction() {
        return mReAddAxedaRobotInstruction;
    }

    public ModalInfoViewState getGetMonitoringJobEndedViewState() {
        return mGetMonitoringJobEndedViewState;
    }

    public ToastDescriptor getToastDescriptor() {
        return mToastDescriptor;
    }

    @Override
    public String toString() {
        return "GlobalMessageViewState{"
                + "mAxedaRobotAlert=" + mAxedaRobotAlert
                + ",mReAddAxedaRobotInstruction=" + mReAddAxedaRobotInstruction
                + ",mGetMonitoringJobEndedViewState=" + mGetMonitoringJobEndedViewState
                + ",mToastDescriptor=" + mToastDescriptor
                + "}";
    }
}

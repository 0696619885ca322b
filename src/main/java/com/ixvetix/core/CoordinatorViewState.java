package com.ixvetix.core;

public final class CoordinatorViewState {
    /*package*/ final NavigationAction mNavigationAction;

    public CoordinatorViewState(
            NavigationAction navigationAction) {
        this.mNavigationAction = navigationAction;
    }

    public NavigationAction getNavigationAction() {
        return mNavigationAction;
    }

    @Override
    public String toString() {
        return "CoordinatorViewState{"
                + "mNavigationAction=" + mNavigationAction
                + "}";
    }
}

/*
 * Hook that receives an AccountUIServiceData when the service data changes.
 */
package com.ixvetix.core;

public abstract class AccountUIServiceDataCallback {
    public abstract void onAccountUIServiceDataChanged(AccountUIServiceData serviceData);
}

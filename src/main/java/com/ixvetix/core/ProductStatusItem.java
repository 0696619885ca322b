/*
 * Groups a product model name with two GaugeDescriptor values, one for the battery and one for the
 * tank, in final fields read by getters; toString embeds each gauge's own toString, or null when a
 * gauge is absent.
 */
package com.ixvetix.core;

public final class ProductStatusItem {
    /*package*/ final String mProductModelName;
    /*package*/ final GaugeDescriptor mBatteryGauge;
    /*package*/ final GaugeDescriptor mTankGauge;

    public ProductStatusItem(
            String productModelName,
            GaugeDescriptor batteryGauge,
            GaugeDescriptor tankGauge) {
        this.mProductModelName = productModelName;
        this.mBatteryGauge = batteryGauge;
        this.mTankGauge = tankGauge;
    }

    public String getProductModelName() {
        return mProductModelName;
    }

    public GaugeDescriptor getBatteryGauge() {
        return mBatteryGauge;
    }

    public GaugeDescriptor getTankGauge() {
        return mTankGauge;
    }

    @Override
    public String toString() {
        return "ProductStatusItem{"
                + "mProductModelName=" + mProductModelName
                + ",mBatteryGauge=" + mBatteryGauge
                + ",mTankGauge=" + mTankGauge
                + "}";
    }
}

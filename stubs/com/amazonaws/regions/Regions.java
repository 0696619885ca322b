// Stand-in for the AWS Android SDK's com.amazonaws.regions.Regions: region names.
package com.amazonaws.regions;

/**
 * Lists fewer regions than the SDK does, so fromName throws for some names that the SDK accepts.
 */
public enum Regions {
    US_EAST_1("us-east-1"),
    US_EAST_2("us-east-2"),
    US_WEST_1("us-west-1"),
    US_WEST_2("us-west-2"),
    CA_CENTRAL_1("ca-central-1"),
    EU_WEST_1("eu-west-1"),
    EU_WEST_2("eu-west-2"),
    EU_CENTRAL_1("eu-central-1"),
    AP_NORTHEAST_1("ap-northeast-1"),
    AP_SOUTHEAST_1("ap-southeast-1"),
    AP_SOUTHEAST_2("ap-southeast-2"),
    CN_NORTH_1("cn-north-1");

    public static final Regions DEFAULT_REGION = US_EAST_1;

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public static Regions fromName(String regionName) {
        for (Regions region : values()) {
            if (region.name.equals(regionName)) return region;
        }
        throw new IllegalArgumentException("Cannot create enum from " + regionName + " value!");
    }
}

/*
 * Names where an app launch came from, each with its lowercase text.
 */
package com.zeus.analytics.api;

public enum LaunchType {
    DESKTOP("desktop");

    private final String type;

    LaunchType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

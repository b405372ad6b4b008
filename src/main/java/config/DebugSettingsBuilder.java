/*
 * build returns a new DebugSettings on every call, so two calls never share one.
 */
package config;

import android.content.Context;

import debug.DebugSettings;

public final class DebugSettingsBuilder {
    public DebugSettingsBuilder(Context context, int kind) {
    }

    public final DebugSettings build() {
        return new DebugSettings();
    }
}

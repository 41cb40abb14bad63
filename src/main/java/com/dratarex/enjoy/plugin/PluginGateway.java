/*
 * open() has an empty body, so calling it at application start does nothing.
 */
package com.dratarex.enjoy.plugin;

/**
 * The last step of the application's start. The plugins the app has (router, database, image
 * loader, crash reports) are opened before it; none is left to open here.
 */
public class PluginGateway {

    public static void open() {
    }
}

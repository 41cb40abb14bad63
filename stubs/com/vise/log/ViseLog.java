package com.vise.log;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ViseLog logger, which no registry serves: the members LogUtils calls. Each
 * message goes to every planted tree when logging is allowed and its level reaches the configured one.
 */
public final class ViseLog {

    private static final Config config = new Config();
    private static final List<Tree> trees = new ArrayList<>();

    private ViseLog() {
    }

    public static Config getLogConfig() {
        return config;
    }

    public static void plant(Tree tree) {
        trees.add(tree);
    }

    public static void v(Object msg) {
        log(Log.VERBOSE, String.valueOf(msg));
    }

    public static void d(Object msg) {
        log(Log.DEBUG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        log(Log.INFO, String.valueOf(msg));
    }

    public static void e(Object msg) {
        log(Log.ERROR, String.valueOf(msg));
    }

    public static void json(String json) {
        String text = json;
        try {
            String trimmed = json.trim();
            text = trimmed.startsWith("[") ? new JSONArray(trimmed).toString(2) : new JSONObject(trimmed).toString(2);
        } catch (Exception ignored) {
            // not JSON: logged as it is
        }
        log(Log.DEBUG, text);
    }

    private static void log(int priority, String msg) {
        if (!config.allowLog || priority < config.level) {
            return;
        }
        String text = config.showBorders ? "╔════\n║ " + msg.replace("\n", "\n║ ") + "\n╚════" : msg;
        for (Tree tree : trees) {
            tree.log(priority, config.tagPrefix, text);
        }
    }

    /** Where messages go. */
    public interface Tree {
        void log(int priority, String tag, String message);
    }

    /** The logger's settings, each setter returning the settings for chaining. */
    public static final class Config {
        boolean allowLog;
        boolean showBorders;
        String tagPrefix = "ViseLog";
        /**
         * The format tag is stored but never used in this stub, whereas ViseLog applies it to each
         * message's tag.
         */
        String formatTag = "";
        int level = Log.VERBOSE;

        public Config configAllowLog(boolean allowLog) {
            this.allowLog = allowLog;
            return this;
        }

        public Config configShowBorders(boolean showBorders) {
            this.showBorders = showBorders;
            return this;
        }

        public Config configTagPrefix(String tagPrefix) {
            this.tagPrefix = tagPrefix;
            return this;
        }

        public Config configFormatTag(String formatTag) {
            this.formatTag = formatTag;
            return this;
        }

        public Config configLevel(int level) {
            this.level = level;
            return this;
        }
    }
}

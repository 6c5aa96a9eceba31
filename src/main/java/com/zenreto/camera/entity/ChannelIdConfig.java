package com.zenreto.camera.entity;

import com.zenreto.camera.App;

import f.r;
import f.x.b0;

import java.util.HashMap;

public final class ChannelIdConfig {

    public static final ChannelIdConfig INSTANCE = new ChannelIdConfig();

    /**
     * Maps a channel name to its numeric id; lookups are exact and case-sensitive.
     */
    private static final HashMap<String, Integer> values = b0.e(
            r.a("huawei", 8),
            r.a("vivo", 9),
            r.a("xiaomi", 11),
            r.a("oppo", 12),
            r.a("tecent", 13),
            r.a("wandoujia", 14),
            r.a("three", 15),
            r.a("baidu", 16),
            r.a("honor", 21),
            r.a("meizu", 17)
    );

    private ChannelIdConfig() {
    }

    /**
     * Returns null when the configured resource string matches no key in values.
     */
    public static final Integer getValue() {
        String string = App.a().getString(2131689507);
        return values.get(string);
    }
}

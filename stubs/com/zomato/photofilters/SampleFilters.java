// Stand-in for photofilters' SampleFilters, which no registry serves: each look made of the
// subfilters, dimmed first so that the tint shows on white too.
package com.zomato.photofilters;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubFilter;

public final class SampleFilters {
    /**
     * Each look here is a fixed brightness cut, overlay and saturation, unlike photofilters, whose
     * sample looks rest mainly on tone curves.
     */
    private static Filter tinted(int brightness, int depth, float red, float green, float blue, float saturation) {
        Filter filter = new Filter();
        filter.addSubFilter(new BrightnessSubFilter(brightness));
        filter.addSubFilter(new ColorOverlaySubFilter(depth, red, green, blue));
        filter.addSubFilter(new SaturationSubFilter(saturation));
        return filter;
    }

    public static Filter getBlueMessFilter() {
        return tinted(-60, 100, 0f, 0.1f, 0.6f, 1f);
    }

    public static Filter getLimeStutterFilter() {
        return tinted(-40, 100, 0.3f, 0.5f, 0f, 1.2f);
    }

    public static Filter getNightWhisperFilter() {
        return tinted(-90, 80, 0.1f, 0f, 0.4f, 1.5f);
    }

    public static Filter getStarLitFilter() {
        return tinted(-30, 90, 0.4f, 0.35f, 0f, 1.3f);
    }

    public static Filter getAweStruckVibeFilter() {
        return tinted(-50, 120, 0.5f, 0f, 0.4f, 1.5f);
    }
}

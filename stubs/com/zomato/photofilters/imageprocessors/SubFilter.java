// Stand-in for photofilters' SubFilter, which no registry serves: one step of a Filter.
package com.zomato.photofilters.imageprocessors;

public interface SubFilter {
    void process(int[] pixels, int width, int height);
}

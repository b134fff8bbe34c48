// Stand-in for a chart library: no renderer; it keeps only what its getters return.
package com.github.mikephil.charting.highlight;

public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}

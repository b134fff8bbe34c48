// Stand-in for a chart library: no renderer; it keeps what the code sets so getters return it.
package com.github.mikephil.charting.highlight;

public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}

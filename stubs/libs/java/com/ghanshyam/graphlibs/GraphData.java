package com.ghanshyam.graphlibs;

/**
 * Stand-in for the graphlibs pie graph library, which no registry here serves, written from the
 * app's callers: one part of the ring, its value on the graph's min..max scale and its colour.
 */
public class GraphData {
    final float value;
    final int color;

    public GraphData(float value, int color) {
        this.value = value;
        this.color = color;
    }
}

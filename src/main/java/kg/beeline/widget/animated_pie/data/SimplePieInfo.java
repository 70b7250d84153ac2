package kg.beeline.widget.animated_pie.data;

/**
 * One slice: its value (its share is value / sum of all values) and its colour.
 */
public class SimplePieInfo {
    private final double value;
    private final int color;

    public SimplePieInfo(double value, int color) {
        this.value = value;
        this.color = color;
    }

    public double getValue() {
        return value;
    }

    public int getColor() {
        return color;
    }
}

package app.util3;

/**
 * A constant that carries a number of its own (LayerType's getValue).
 */
public interface NumericEnum {
    int getValue();
}

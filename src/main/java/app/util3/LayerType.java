/*
 * Four layer kinds, each carrying a fixed int code from 0 to 3, read back through getValue.
 */
package app.util3;

public enum LayerType implements NumericEnum {
	TYPE_UNKNOWN(0),
	TYPE_THIN(1),
	TYPE_THICK(2),
	TYPE_GMV(3);
	
	public final int value;
	
	private LayerType(int value) {
		this.value = value;
	}
	
	@Override
	public final int getValue() {
		return value;
	}
}

/**
 * The face that text sprites are measured and drawn with.
 */
public class Font {
	/**
	 * Both text sprites and the canvas's menu lines draw with this face.
	 */
	javax.microedition.lcdui.Font face;

	public Font(javax.microedition.lcdui.Font face) {
		this.face = face;
	}
}

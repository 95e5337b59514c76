/*
 * Repaints the given cube when a change event comes from its slR, slG or slB slider, and ignores
 * events from any other source.
 */
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ColorCubeClosure3 implements ChangeListener {
    final ColorCube cube;

    ColorCubeClosure3(ColorCube cube) {
        this.cube = cube;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        Object src = e.getSource();
        // Sources are matched by reference, so only the slider objects held in cube's fields when
        // the event arrives cause a repaint.
        if (src == cube.slR) {
            cube.repaint();
        } else if (src == cube.slG) {
            cube.repaint();
        } else if (src == cube.slB) {
            cube.repaint();
        }
    } // end stateChanged()

}

/*
 * Hosts ColorCube through a stub AppletStub and checks that init reads the page parameter into the
 * static mode value and builds the layout that goes with it.
 */
import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;

import org.junit.Test;

public class ColorCubeAppletTest {
	@Test
	public void hostStartsApplet(){
		ColorCube cc=new ColorCube();
		cc.setStub(new AppletStub(){
			public boolean isActive(){ return true; }
			public URL getDocumentBase(){ return null; }
			public URL getCodeBase(){ return null; }
			// Only param0 gets a value, "1", which should give the mode-1 layout: p4 second in the
			// content pane and p1s hidden.
			public String getParameter(String name){ return name.equals("param0")?"1":null; }
			public AppletContext getAppletContext(){ return null; }
			public void appletResize(int w,int h){ }
		});
		cc.init();
		assertEquals(1,ColorCube.param0);
		assertSame(cc.p4,cc.getContentPane().getComponent(1));
		assertFalse(cc.p1s.isVisible());
	}
}

/*
 * Drives the ColorCube window end to end: start calls main with a mode argument, then takes the
 * newest frame and its ColorCube into the shared jf and cc fields, which close disposes after each
 * test. Tests click buttons, dispatch mouse events and paint panels into images, then check pixels
 * and public fields. paint renders on the event thread, while waitFor polls for changes made by
 * the background thread th and gives up after five seconds. Pixel positions come from the panel's
 * own fields, such as the centre xc, yc and the corner offsets.
 */
import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class ColorCubeTest {
	JFrame jf;
	ColorCube cc;

	void start(String mode){
		ColorCube.main(new String[]{mode});
		Frame[] fs=Frame.getFrames();
		// Frame.getFrames lists every frame the process created, disposed ones included, so the
		// last entry is taken as the one main just opened.
		jf=(JFrame)fs[fs.length-1];
		cc=(ColorCube)jf.getContentPane().getComponent(0);
	}
	@After
	public void close(){
		if(jf!=null){
			jf.dispose();
		}
	}
	static BufferedImage paint(Component c) throws Exception{
		// An RGB image has no alpha, and px builds each Color with full alpha, so samples compare
		// equal to constants such as Color.RED.
		BufferedImage im=new BufferedImage(c.getWidth(),c.getHeight(),BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(()->{
			Graphics g=im.getGraphics();
			c.paint(g);
			g.dispose();
		});
		return im;
	}
	static Color px(BufferedImage im,int x,int y){
		return new Color(im.getRGB(x,y));
	}
	static void near(Color e,Color a){
		// Each channel may differ by up to 10, so an expected grey of 212 accepts values from 202
		// to 222.
		assertTrue(e+" ~ "+a,Math.abs(e.getRed()-a.getRed())<=10&&Math.abs(e.getGreen()-a.getGreen())<=10
				&&Math.abs(e.getBlue()-a.getBlue())<=10);
	}
	static void waitFor(BooleanSupplier b) throws Exception{
		// The deadline is five seconds from the first check, polled every 20 ms.
		long t=System.currentTimeMillis()+5000;
		while(!b.getAsBoolean()){
			assertTrue("timed out",System.currentTimeMillis()<t);
			Thread.sleep(20);
		}
	}
	static void press(Component c,int btn,int x,int y){
		// dispatchEvent delivers the press at once on the calling thread, so listener effects can
		// be asserted on the next line.
		c.dispatchEvent(new MouseEvent(c,MouseEvent.MOUSE_PRESSED,0,0,x,y,1,false,btn));
	}
	void clicks(int n){
		for(int i=0;i<n;i++){
			// Each btnL click adds 15 degrees to ang, so clicks(n) turns the cube by 15*n,
			// wrapping at 360.
			cc.btnL.doClick();
		}
	}

	@Test
	public void startMode0() throws Exception{
		start("0");
		// Mode 0 expects this title and an 800 by 500 frame.
		assertEquals("Color Cube: \u8272\u7acb\u4f53 [Ver 1.3]",jf.getTitle());
		assertEquals(800,jf.getWidth());
		assertEquals(500,jf.getHeight());
		assertSame(cc.p1,cc.getContentPane().getComponent(0));
		assertSame(cc.p23,cc.getContentPane().getComponent(1));
		assertTrue(cc.p1s.isShowing());
		assertEquals(8,cc.p1s.getComponentCount());
		assertTrue(cc.p2R.isShowing()&&cc.p2G.isShowing()&&cc.p2B.isShowing()&&cc.p3f.isShowing());
	}

	@Test
	public void startMode1CirclesCornersAndShowsPrimaries() throws Exception{
		start("1");
		assertEquals("Color Cube: \u8272\u7acb\u4f53\u3068\uff13\u539f\u8272 [Ver 1.3]",jf.getTitle());
		assertEquals(800,jf.getWidth());
		assertFalse(cc.p1s.isVisible());
		assertSame(cc.p4,cc.getContentPane().getComponent(1));
		ColorCube.JPanel1 p=cc.p1;
		// Samples add 10 to x to land just right of each projected point, and negate y because
		// panel y grows downward.
		clicks(1);
		BufferedImage im=paint(p);
		assertEquals(Color.RED,px(im,p.xc+p.gx+10,p.yc-p.gy));
		assertEquals(Color.RED,px(im,p.xc+p.ax+10,p.yc-p.ay));
		assertNotEquals(Color.RED,px(im,p.xc+10,p.yc));
		clicks(4);
		im=paint(p);
		assertEquals(Color.RED,px(im,p.xc+10,p.yc));
		assertNotEquals(Color.RED,px(im,p.xc+p.ax+10,p.yc-p.ay));

		ColorCube.JPanel4 q=(ColorCube.JPanel4)cc.p4;
		im=paint(q);
		int r=q.r;
		// Samples sit half of q.r above or below the circle centres, and (y1+2*y2)/3 lies one
		// third of the way from y2 toward y1.
		assertEquals(Color.BLUE,px(im,q.x1,q.y1-r/2));
		assertEquals(Color.YELLOW,px(im,q.x1,q.y2+r/2));
		assertEquals(Color.WHITE,px(im,q.x1,(q.y1+2*q.y2)/3));
		assertEquals(Color.YELLOW,px(im,q.x4,q.y4-r/2));
		assertEquals(Color.BLUE,px(im,q.x4,q.y5+r/2));
		assertEquals(Color.BLACK,px(im,q.x4,(q.y4+2*q.y5)/3));
	}

	@Test
	public void startMode2TurnsColours() throws Exception{
		start("2");
		assertEquals(400,jf.getWidth());
		assertEquals(400,jf.getHeight());
		assertFalse(cc.p1s.isVisible());
		assertEquals(1,cc.getContentPane().getComponentCount());
		ColorCube.JPanel1 p=cc.p1;
		BufferedImage im=paint(p);
		// (9*a+g)/10 is one tenth of the way from corner a toward corner g, a point inside the
		// face near a, which should be mostly blue.
		Color c=px(im,p.xc+(9*p.ax+p.gx)/10,p.yc-(9*p.ay+p.gy)/10);
		assertTrue(c.toString(),c.getBlue()>200&&c.getRed()<80&&c.getGreen()<80);
	}

	@Test
	public void rotateByButton() throws Exception{
		start("0");
		cc.btnLa.doClick();
		// Auto-rotation must move ang off its start of 45; after a btnL click, ang must stay the
		// same for 300 ms, so the thread has stopped.
		waitFor(()->cc.ang!=45);
		cc.btnL.doClick();
		int a=cc.ang;
		Thread.sleep(300);
		assertEquals(a,cc.ang);
		cc.btnI.doClick();
		cc.btnR.doClick();
		// btnI resets ang to 45, so btnR gives 45-15=30; three more give 15, 0 and -15, which
		// shows as 345, and btnL wraps back to 0.
		assertEquals(30,cc.ang);
		cc.btnR.doClick();
		cc.btnR.doClick();
		cc.btnR.doClick();
		assertEquals(345,cc.ang);
		cc.btnL.doClick();
		assertEquals(0,cc.ang);
		cc.btnI.doClick();
		cc.btnR.doClick();
		BufferedImage im=paint(cc.p1);
		// The caption is redrawn here with the panel's font, background and blue at (10,20), and
		// the region x 2..99, y 5..24 must match it pixel for pixel.
		BufferedImage ex=new BufferedImage(300,40,BufferedImage.TYPE_INT_RGB);
		Graphics g=ex.getGraphics();
		g.setFont(cc.p1.getFont());
		g.setColor(cc.p1.getBackground());
		g.fillRect(0,0,300,40);
		g.setColor(Color.BLUE);
		g.drawString("angle = 30",10,20);
		g.dispose();
		for(int x=2;x<100;x++){
			for(int y=5;y<25;y++){
				assertEquals(ex.getRGB(x,y),im.getRGB(x,y));
			}
		}
	}

	@Test
	public void rotateByMouse() throws Exception{
		start("2");
		press(cc.p1,MouseEvent.BUTTON1,100,100);
		// A left press gives 50, a right press followed by a middle press gives 40, and a wheel
		// rotation of -9 then gives 40-45=-5, which wraps to 355.
		assertEquals(50,cc.ang);
		press(cc.p1,MouseEvent.BUTTON3,100,100);
		press(cc.p1,MouseEvent.BUTTON2,100,100);
		assertEquals(40,cc.ang);
		cc.p1.dispatchEvent(new MouseWheelEvent(cc.p1,MouseEvent.MOUSE_WHEEL,0,0,100,100,0,false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL,3,-9));
		assertEquals(355,cc.ang);
	}

	@Test
	public void cutGoesUpAndDownAndPaints() throws Exception{
		start("0");
		ColorCube.JPanel1 p=cc.p1;
		BufferedImage im=paint(p);
		assertEquals(Color.WHITE,px(im,p.xc+p.gx,p.yc-p.gy));
		// While cutF is 1, each btnC click adds 10 to cutRate; the eleventh flips cutF to -1 and
		// steps back to 90, nine more reach 0, and the next flips cutF back to 1 at 10.
		for(int i=1;i<=10;i++){
			cc.btnC.doClick();
			assertEquals(10*i,cc.cutRate);
		}
		cc.btnC.doClick();
		assertEquals(-1,cc.cutF);
		assertEquals(90,cc.cutRate);
		for(int i=0;i<9;i++){
			cc.btnC.doClick();
		}
		assertEquals(0,cc.cutRate);
		cc.btnC.doClick();
		assertEquals(1,cc.cutF);
		assertEquals(10,cc.cutRate);
		for(int i=0;i<4;i++){
			cc.btnC.doClick();
		}
		assertEquals(50,cc.cutRate);
		assertEquals(11,cc.cutV);
		im=paint(p);
		// Half cut, the corner at (gx,gy) turns from white to about grey 212.
		near(new Color(212,212,212),px(im,p.xc+p.gx,p.yc-p.gy));
		clicks(12);
		im=paint(p);
		// Twelve more steps turn the cube 180 degrees; checkVisible is then false, and the
		// centroid of vertices k, h and i shows p.colPan.
		assertFalse(p.checkVisible());
		int x=(p.kx+p.hx+p.ix)/3;
		int y=(p.ky+p.hy+p.iy)/3;
		assertEquals(p.colPan,px(im,p.xc+x,p.yc-y));
	}

	@Test
	public void cutVertexFacesViewer() throws Exception{
		start("0");
		// Each pass resets the cube and turns it by 90*q degrees before cutting; cutV, the cut
		// vertex, must be 11, 1, 0 and 10 in turn.
		int[] v={11,1,0,10};
		for(int q=0;q<4;q++){
			cc.btnI.doClick();
			clicks(6*q);
			paint(cc.p1);
			cc.btnC.doClick();
			assertEquals(v[q],cc.cutV);
		}
	}

	@Test
	public void autoRotateCutPauseResumeReset() throws Exception{
		start("0");
		int a=cc.ang;
		cc.btnLa.doClick();
		// Button backgrounds show state: red while running, yellow while paused. A second btnLa
		// click replaces th, and the old thread must end.
		assertEquals(Color.RED,cc.btnLa.getBackground());
		Thread t=cc.th;
		cc.btnLa.doClick();
		waitFor(()->!t.isAlive());
		waitFor(()->cc.ang>=a+3);
		cc.btnS.doClick();
		assertEquals(Color.YELLOW,cc.btnLa.getBackground());
		assertEquals(Color.RED,cc.btnS.getBackground());
		// btnS swaps its label between two texts to show pause or resume.
		assertEquals("\u518d\u958b",cc.btnS.getText());
		int b=cc.ang;
		Thread.sleep(300);
		assertEquals(b,cc.ang);
		cc.btnS.doClick();
		assertEquals("\u505c\u6b62",cc.btnS.getText());
		waitFor(()->cc.ang>=b+2);
		// btnRa turns the rotation the other way, so ang must fall.
		cc.btnRa.doClick();
		int c=cc.ang;
		waitFor(()->cc.ang<=c-2);
		cc.btnI.doClick();

		for(int i=0;i<10;i++){
			cc.btnC.doClick();
		}
		cc.btnCa.doClick();
		assertEquals(Color.RED,cc.btnCa.getBackground());
		// Ten cuts bring cutRate to 100, and btnCa then cuts back down on its own; pausing sets
		// autoCutF to 2 and freezes cutRate.
		waitFor(()->cc.cutF==-1&&cc.cutRate<=97);
		cc.btnS.doClick();
		assertEquals(Color.YELLOW,cc.btnCa.getBackground());
		assertEquals(2,cc.autoCutF);
		int r=cc.cutRate;
		Thread.sleep(300);
		assertEquals(r,cc.cutRate);
		cc.btnS.doClick();
		waitFor(()->cc.cutRate<=r-2);
		cc.btnI.doClick();
		Thread.sleep(300);
		// 300 ms after btnI, ang must be back at 45 and cutF and cutRate at 0, so the reset holds
		// and the threads no longer change them.
		assertEquals(45,cc.ang);
		assertEquals(0,cc.cutF);
		assertEquals(0,cc.cutRate);
	}

	@Test
	public void slicePanels() throws Exception{
		start("0");
		ColorCube.JPanel2 p=cc.p2R;
		BufferedImage im=paint(p);
		// dx and dy are the slice margins and h2 the panel height. The two samples sit just inside
		// the bottom-left and top-left corners, expected near (128,0,0) and (128,0,255) with red
		// at 128.
		int dx=cc.dx,dy=cc.dy;
		assertEquals("RGB = 128 : : ",p.tfRGB.getText());
		near(new Color(128,0,0),px(im,dx+1,p.h2-dy-1));
		near(new Color(128,0,255),px(im,dx+1,dy+1));

		ColorCube.JPanel2[] ps={cc.p2R,cc.p2G,cc.p2B};
		String[] s={"RGB = 200 : : ","RGB =  : 200 : ","RGB =  : : 200"};
		String[] c={"RGB = 200:0:255","RGB = 255:200:0","RGB = 0:255:200"};
		for(int i=0;i<3;i++){
			p=ps[i];
			p.sl.setValue(200);
			assertEquals(s[i],p.tfRGB.getText());
			paint(p);
			// A press at the top-left corner (dx,dy) writes the picked colour into tfRGB; for
			// example, red at 200 gives 200:0:255.
			press(p,MouseEvent.BUTTON1,dx,dy);
			assertEquals(c[i],p.tfRGB.getText());
		}
		p=cc.p2R;
		// A press inside the square marks that spot black, and a press left of the margin at dx-5
		// clears the mark.
		press(p,MouseEvent.BUTTON1,dx+20,dy+20);
		assertEquals(Color.BLACK,px(paint(p),dx+20,dy+20));
		press(p,MouseEvent.BUTTON1,dx-5,dy+20);
		assertNotEquals(Color.BLACK,px(paint(p),dx+20,dy+20));
	}

	@Test
	public void colourMixer() throws Exception{
		start("0");
		// tfRGB is polled rather than read at once, and slB sets the blue part that p3f then
		// shows.
		waitFor(()->cc.tfRGB.getText().equals("  255 : 128 : 0"));
		assertEquals(new Color(255,128,0),px(paint(cc.p3f),20,20));
		cc.slB.setValue(200);
		waitFor(()->cc.tfRGB.getText().equals("  255 : 128 : 200"));
		assertEquals(new Color(255,128,200),px(paint(cc.p3f),20,20));
	}
}

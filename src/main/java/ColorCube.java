/*
 * Draws an RGB color cube, either as a Swing applet or in a window, by projecting its eight
 * corners onto the screen and filling the visible faces with scan-line gradients; one corner can
 * be sliced off to show the colors inside. init lays out the panels that param0 selects and wires
 * the buttons, mouse and sliders. These only change the shared fields ang, cutF, cutRate, cutV,
 * autoF and autoCutF and then call repaint, while run drives timed rotation and cutting on a
 * background thread. On each paint, JPanel1 reads those fields, turns ang into view axes with
 * calcSC, and then draws the side faces, the top face, the erased corner and the cut face, in that
 * order. The other panels show flat slices of the cube at one fixed channel, a single color mixed
 * from three sliders, or overlapping circles for additive and subtractive mixing.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Polygon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.Line2D;

import javax.swing.BorderFactory;
import javax.swing.JApplet;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorCube extends JApplet implements Runnable{
	static String version="[Ver 1.3]";
	/**
	 * 1 when hosted as an applet, so init reads the param0 page parameter; main sets it to 0
	 * before building the frame.
	 */
	static int appletMode=1;
	/**
	 * Passed to new Thread so that run executes on this instance.
	 */
	ColorCube pf=this;
	/**
	 * run keeps looping while th is null or is the running thread, so pointing th at a newly
	 * started thread makes any older loop exit on its next check.
	 */
	volatile Thread th=null;
	/**
	 * Layout mode: 0 shows the cube beside the slice panels and the slider mixer, 1 beside the
	 * circle panel, and any other value shows only the cube; 2 also swaps the color channels and
	 * the axis labels.
	 */
	static int param0=0;
	int valR,valG,valB;
	Color colBtn;
	/**
	 * Margins of the slice squares drawn by JPanel2; JPanel1 and JPanel4 declare their own dx and
	 * dy, which hide these.
	 */
	int dx=10;
	int dy=30;
	int w2,h2;
	int w3,h3;
	/**
	 * Rotation about the vertical axis in whole degrees, kept in 0..359 by every handler that
	 * changes it.
	 */
	int ang=45;
	int dang=15;
	/**
	 * 0 means off, 1 or -1 means turning by that many degrees per tick, and 2 or -2 means the same
	 * direction paused by btnS.
	 */
	int autoF=0;
	/**
	 * cutRate/cutDiv is how far along each edge from the cut corner the cut reaches, from 0 (no
	 * cut) to 1 (through the three neighbouring corners).
	 */
	int cutDiv=100;
	int cutRate=0;
	/**
	 * Corner code as returned by getCutVertex; 11 is the (1,1,1) corner.
	 */
	int cutV=11;
	/**
	 * 0 means no cut is shown; 1 or -1 gives the direction cutRate moves next.
	 */
	int cutF=0;
	/**
	 * 0 means off, 1 running and 2 paused.
	 */
	int autoCutF=0;
	/**
	 * Created before the later fields are used because the JPanel1 constructor creates btnL
	 * through btnS, p1c and p1s and stores colBtn, all of which init needs when it adds listeners.
	 */
	JPanel1 p1=new JPanel1();
	JPanel p1c,p1s;
	JButton btnL,btnR,btnC,btnI,btnS,btnLa,btnRa,btnCa;
	JPanel p23=new JPanel();
		JPanel p2=new JPanel();
			JPanel2 p2R=new JPanel2("R","G","B");
			JPanel2 p2G=new JPanel2("G","B","R");
			JPanel2 p2B=new JPanel2("B","R","G");
		JPanel p3=new JPanel();
			JPanel p3f=new JPanel3();
			JPanel p3t=new JPanel();
				JLabel labRGB=new JLabel("RGB");
				JLabel labR=new JLabel("R");
				JLabel labG=new JLabel("G");
				JLabel labB=new JLabel("B");
				JTextField tfRGB=new JTextField();
				JSlider slR=new JSlider(JSlider.HORIZONTAL,0,255,255);
				JSlider slG=new JSlider(JSlider.HORIZONTAL,0,255,128);
				JSlider slB=new JSlider(JSlider.HORIZONTAL,0,255,0);
	JPanel p4=new JPanel4();
	
	/**
	 * The optional first argument becomes param0, which picks the title and the frame size:
	 * 400x400 for mode 2, which shows only the cube, and 800x500 otherwise.
	 */
	public static void main(String[] arg){
		appletMode=0;
		
		if(arg.length>0){
			param0=Integer.parseInt(arg[0]);
		}
		JFrame jf=null;
		if(param0!=1){
			jf=new JFrame("Color Cube: \u8272\u7acb\u4f53 "+version);
		}else{
			jf=new JFrame("Color Cube: \u8272\u7acb\u4f53\u3068\uff13\u539f\u8272 "+version);
		}
		jf.getContentPane().add(new ColorCube("Win"));
		if(param0!=2){
			jf.setSize(800,500);
		}else{
			jf.setSize(400,400); 
		}
		jf.setVisible(true);
		jf.setDefaultCloseOperation(jf.EXIT_ON_CLOSE);
	}
	/**
	 * Used when hosted as an applet; setup then happens in init, called by the applet runtime.
	 */
	public ColorCube(){
	}
	/**
	 * The window path has no applet runtime, so this constructor calls init itself.
	 */
	public ColorCube(String s){
		init();
	}
	public void init(){
		Container cont=getContentPane();
		cont.setLayout(new GridLayout(1,2));
		if(appletMode==1){
			// parseInt throws NumberFormatException if the page gives no numeric param0.
			param0=Integer.parseInt(getParameter("param0"));
			System.out.println("param0="+param0);
		}

		cont.add(p1);
		// Mode 0 splits the right half into a row of three slice panels above a swatch with its
		// sliders.
		if(param0==0){
			p23.setLayout(new GridLayout(2,1));
			p2.setLayout(new GridLayout(1,3));
			p2.add(p2R);
			p2.add(p2G);
			p2.add(p2B);
			p23.add(p2);

			p3.setLayout(new GridLayout(1,2));
			p3.setBorder(BorderFactory.createLineBorder(Color.BLUE,2));
			p3.add(p3f);

			p3t.setLayout(new GridLayout(4,2));
				p3t.add(labRGB);
			p3t.add(tfRGB);
				p3t.add(labR);
			p3t.add(slR);
				p3t.add(labG);
			p3t.add(slG);
				p3t.add(labB);
			p3t.add(slB);
	
			p3.add(p3t);
			p23.add(p3);
			cont.add(p23);
		}else if(param0==1){
			cont.add(p4);
			p1c.requestFocusInWindow();
			p1s.setVisible(false);
		}else{
			p1c.requestFocusInWindow();
			p1s.setVisible(false);

		}
		// One listener serves all eight buttons and tells them apart by the identity of the event
		// source.
		ActionListener al=new ActionListener(){
			public void actionPerformed(ActionEvent ae){
				Object o=ae.getSource();
				// A manual step cancels automatic rotation; with autoF 0, the loop in run exits on
				// its next pass unless automatic cutting is on.
				if(o==btnL){
					btnLa.setBackground(colBtn);
					btnRa.setBackground(colBtn);
					btnS.setBackground(colBtn);
					// With dang 15, ang 350 becomes 365 and wraps to 5.
					ang=ang+dang;
					if(ang>=360){
						ang=ang-360;
					}
					autoF=0;
					th=null;
					repaint();
				}else if(o==btnR){
					btnLa.setBackground(colBtn);
					btnRa.setBackground(colBtn);
					btnS.setBackground(colBtn);
					ang=ang-dang;
					if(ang<0){
						ang=ang+360;
					}
					autoF=0;
					th=null;
					repaint();
				}else if(o==btnC){
					// Each click moves the cut by 10: the first click starts at 10, and later
					// clicks rise to 100. A step to 110 turns round to 90 and counts down; a step
					// below 0 turns round to 10. The cut corner is re-chosen from the current view
					// on every click.
					if(cutF==0){
							cutF=1;
							cutV=p1.getCutVertex();
							cutRate=10;		
					}else if(cutF==1){
							cutV=p1.getCutVertex();
							cutRate+=10;
							if(cutRate>cutDiv){
							cutF=-1;
							cutRate=cutDiv-10;
							}
					}else if(cutF==-1){
							cutV=p1.getCutVertex();
							cutRate-=10;
							if(cutRate<0){
							cutF=1;
							cutRate=10;
							}
					}
					repaint();
				}else if(o==btnI){
					btnLa.setBackground(colBtn);
					btnRa.setBackground(colBtn);
					btnCa.setBackground(colBtn);
					btnS.setBackground(colBtn);
					ang=45;
					autoF=0;
					cutF=0;
					cutRate=0;
					autoCutF=0;
					th=null;
					repaint();
				}else if(o==btnLa){		
					if(autoF!=2){ 
						btnLa.setBackground(Color.RED);
						btnRa.setBackground(colBtn);
						btnS.setBackground(colBtn);
						autoF=1;	
						th=new Thread(pf);
						th.start();
						repaint();
					}
				}else if(o==btnRa){
					if(autoF!=-2){
						btnRa.setBackground(Color.RED);
						btnLa.setBackground(colBtn);
						btnS.setBackground(colBtn);
						autoF=-1;
						th=new Thread(pf);
						th.start();
						repaint();
					}
				}else if(o==btnCa){
					// When no cut is shown, the cut starts at cutRate 0. A thread is started only
					// when autoF is 0, because a running or paused rotation loop already advances
					// the cut on each pass.
					if(autoCutF!=2){
						btnCa.setBackground(Color.RED);
						btnS.setBackground(colBtn);
						autoCutF=1;
						if(cutF==0){
							cutF=1;
							cutV=p1.getCutVertex();
							cutRate=0;		
						}
						if(autoF==0){
							th=new Thread(pf);
							th.start();
						}
						repaint();
					}
				}else if(o==btnS){
					// toggles between paused (autoF = +-2, autoCutF = 2) and running
					if((autoF==1)||(autoF==-1)){
						if(autoF==1){ 
							btnLa.setBackground(Color.YELLOW);
						}
						if(autoF==-1){ 
							btnRa.setBackground(Color.YELLOW);
						}
						btnS.setBackground(Color.RED);
						// Doubling keeps the direction in the sign, so halving on resume restores
						// 1 or -1.
						autoF=2*autoF;
					}else if((autoF==2)||(autoF==-2)){
						if(autoF==2){ 
							btnLa.setBackground(Color.RED);
						}
						if(autoF==-2){
							btnRa.setBackground(Color.RED);
						}
						btnS.setBackground(colBtn);
						autoF=autoF/2;
					}
					// The cut state toggles in the same press, so one click pauses or resumes
					// rotation and cutting together.
					if(autoCutF==1){
						btnCa.setBackground(Color.YELLOW);
						btnS.setBackground(Color.RED);
						autoCutF=2;
					}else if(autoCutF==2){
						btnCa.setBackground(Color.RED);
						btnS.setBackground(colBtn);
						autoCutF=1;
					}

					repaint();
				}
				// The btnS label follows its color: the normal color gets one text, and red
				// (paused) gets the other.
				if(btnS.getBackground()==colBtn){
					btnS.setText("\u505c\u6b62");
				}else{
					btnS.setText("\u518d\u958b");
				}
			}
		};
		btnL.addActionListener(al);
		btnR.addActionListener(al);
		btnC.addActionListener(al);
		btnI.addActionListener(al);
		btnLa.addActionListener(al);
		btnRa.addActionListener(al);
		btnCa.addActionListener(al);
		btnS.addActionListener(al);

		// The sliders only request a repaint; paint and JPanel3 read the slider values themselves.
		ChangeListener cl=new ChangeListener(){
			public void stateChanged(ChangeEvent ce){
				Object o=ce.getSource();
				if(o==slR||o==slG||o==slB){
					repaint();
				}
			}
		};
		slR.addChangeListener(cl);
		slG.addChangeListener(cl);
		slB.addChangeListener(cl);
		// A major spacing of 255 puts labels only at 0 and 255.
		slR.setMajorTickSpacing(255);
		slR.setMinorTickSpacing(10);
		slR.setPaintLabels(true); 
		slR.setPaintTicks(true);
		slG.setMajorTickSpacing(255);
		slG.setMinorTickSpacing(10);
		slG.setPaintLabels(true); 
		slG.setPaintTicks(true);
		slB.setMajorTickSpacing(255);
		slB.setMinorTickSpacing(10);
		slB.setPaintLabels(true); 
		slB.setPaintTicks(true);

		labRGB.setHorizontalAlignment(SwingConstants.RIGHT);
		labR.setHorizontalAlignment(SwingConstants.RIGHT);
		labG.setHorizontalAlignment(SwingConstants.RIGHT);
		labB.setHorizontalAlignment(SwingConstants.RIGHT);
		tfRGB.setEnabled(false);
		// These starting texts match the slice sliders' initial value of 128.
		p2R.tfRGB.setText("RGB = 128 : : ");
		p2G.tfRGB.setText("RGB =  : 128 : ");
		p2B.tfRGB.setText("RGB =  : : 128");
		repaint();
		w2=p2R.w2;
		h2=p2R.h2;
	}
	/**
	 * Refreshes the read-only RGB field from the three sliders on each repaint.
	 */
	public void paint(Graphics g){
		super.paint(g);
		tfRGB.setText("  "+slR.getValue()+" : "+slG.getValue()+" : "+slB.getValue());
	}
	// animation loop for automatic rotation and automatic cutting
	public void run(){
		while((th==null)||(th==Thread.currentThread())){
			if((autoF==1)||(autoF==-1)){
				// At one degree per 100 ms tick, a full turn takes about 36 seconds.
				ang=ang+autoF;
				if(ang<0) {ang=ang+360;}
				if(ang>=360) {ang=ang-360;}
				repaint();
			}
			if(autoCutF==1){
					// cutF is the direction; past either end the value bounces to 99 or to 1, so
					// one sweep from 0 to 100 takes about 10 seconds.
					cutRate+=cutF;
				if(cutRate>cutDiv){ cutF=-1; cutRate=cutDiv-1;}
				else if(cutRate<0){ cutF=1; cutRate=1;}
				repaint();
			}
			// Paused states (2 or -2) keep the loop idling rather than ending it.
			if((autoF==0)&&(autoCutF==0)){ 
				break;
			} 
			try{
				Thread.sleep(100);
			}catch(InterruptedException e){ }
			
		}
	}
	/**
	 * The cube view. Its fields hold the view axes and the projected corners, which paint
	 * recomputes each time and which the cut helpers then read.
	 */
	class JPanel1 extends JPanel{
		/**
		 * e1 and e2 are the screen's right and up directions in cube space, and e3 is the unit
		 * vector toward the viewer.
		 */
		double e1x,e1y,e1z; 
		double e2x,e2y,e2z;
		double e3x,e3y,e3z;
		double ang1,ang2;
		/**
		 * Fixed at (1,1,1); used only to derive the elevation ang2.
		 */
		double vx,vy,vz;
		int w1,h1,xc,yc;
		int aa;
		/**
		 * Screen offsets from (xc,yc), with y growing upward, for a (aa,0,0), b (0,aa,0), c
		 * (0,0,aa), d (aa,aa,0), e (0,aa,aa), f (aa,0,aa) and g (aa,aa,aa); the origin projects to
		 * (0,0). h, i and j are the cut points and k the cut corner.
		 */
		int ax,ay,bx,by,cx,cy,dx,dy,ex,ey,fx,fy,gx,gy,hx,hy,ix,iy,jx,jy,kx,ky;
		/**
		 * Horizontal outward normals of the two side faces meeting at the cut corner, as read by
		 * paint_cut3.
		 */
		int vijx,vijy,vhjx,vhjy;
		/**
		 * Background color used to erase the removed corner.
		 */
		Color colPan;

			public JPanel1(){
			colPan=getBackground();
			vx=1; vy=1; vz=1;
			setBorder(BorderFactory.createLineBorder(Color.BLUE,2));	
			setLayout(new BorderLayout());
			p1c=new JPanel();
			add(p1c,BorderLayout.CENTER);
			p1s=new JPanel();
			p1s.setLayout(new GridLayout(2,4));
			btnL=new JButton("\u5de6\u56de\u8ee2");
			btnR=new JButton("\u53f3\u56de\u8ee2");
			btnC=new JButton("\u30ab\u30c3\u30c8");
			btnI=new JButton("\u521d\u671f");
			btnLa=new JButton("\u5de6\u81ea\u52d5");
			btnRa=new JButton("\u53f3\u81ea\u52d5");
			btnCa=new JButton("\u30ab\u30c3\u30c8\u81ea\u52d5");
			btnS=new JButton("\u505c\u6b62");
			p1s.add(btnL);
			p1s.add(btnR);
			p1s.add(btnC);
			p1s.add(btnI);
			p1s.add(btnLa);
			p1s.add(btnRa);
			p1s.add(btnCa);
			p1s.add(btnS);
			// Taken from a fresh button so that handlers can restore it and the btnS label test
			// can compare against it.
			colBtn=btnL.getBackground();
			add(p1s,BorderLayout.SOUTH);
		addMouseWheelListener(new MouseWheelListener(){
			public void mouseWheelMoved(MouseWheelEvent mwe){
				// Each wheel notch turns the cube by 5 degrees.
				ang=ang+mwe.getWheelRotation()*5;
				if(ang<0) {ang=ang+360;}
				if(ang>=360) {ang=ang-360;}
				repaint();
			}
		});
		addMouseListener(new MouseAdapter(){
			public void mousePressed(MouseEvent me){
				// The first mouse button turns +5 degrees and any other button turns -5.
				if(me.getButton()==MouseEvent.BUTTON1){
					ang=ang+5;
				}else{
					ang=ang-5;
				}
				if(ang<0) {ang=ang+360;}
				if(ang>=360) {ang=ang-360;}
				repaint();
			}

		});

			// atan2(1, sqrt 2) is about 35.26 degrees, so the view looks down on the top face at
			// that fixed tilt.
			ang2=Math.atan2(vz,Math.sqrt((vx*vx+vy*vy)));
			}
		/**
		 * Later drawing steps overwrite earlier ones, so the order of axes, side faces, top face,
		 * erased corner, cut face and labels matters.
		 */
		public void paint(Graphics g){
			super.paint(g);
			w1=getWidth();
			h1=getHeight();
			// A 400 pixel wide panel gives aa 144, or 120 when param0 is not 0.
			aa=w1*36/100;
			if(param0!=0){
				aa=w1*30/100;
			}
			xc=w1/2;
			yc=h1*3/5;
			
			calcSC();
			// Each corner's x is e1·P and y is e2·P, with the zero terms written out; the cast
			// truncates toward zero.
			ax=(int)(e1x*aa+e1y*0+e1z*0);
			ay=(int)(e2x*aa+e2y*0+e2z*0);
			bx=(int)(e1x*0+e1y*aa+e1z*0);
			by=(int)(e2x*0+e2y*aa+e2z*0);
			cx=(int)(e1x*0+e1y*0+e1z*aa);
			cy=(int)(e2x*0+e2y*0+e2z*aa);
			dx=(int)(e1x*aa+e1y*aa+e1z*0);
			dy=(int)(e2x*aa+e2y*aa+e2z*0);
			ex=(int)(e1x*0+e1y*aa+e1z*aa);
			ey=(int)(e2x*0+e2y*aa+e2z*aa);
			fx=(int)(e1x*aa+e1y*0+e1z*aa);
			fy=(int)(e2x*aa+e2y*0+e2z*aa);
			gx=(int)(e1x*aa+e1y*aa+e1z*aa);
			gy=(int)(e2x*aa+e2y*aa+e2z*aa);

			// cut triangle corners h, i, j around the cut vertex k
			double tmp1,tmp2;
			// For cutRate 30, tmp2 is 0.3 and tmp1 is 0.7, so for corner 11 the point h is (0.7aa,
			// aa, aa), 30 percent of the way from g toward e.
			tmp1=(cutDiv-cutRate*1.0)/cutDiv;
			tmp2=cutRate*1.0/cutDiv;
			vijx=vijy=vhjx=vhjy=0;
			switch(cutV){
			case 0:
				hx=(int)(e1x*aa*tmp2+e1y*0+e1z*aa);
				hy=(int)(e2x*aa*tmp2+e2y*0+e2z*aa);
				ix=(int)(e1x*0+e1y*aa*tmp2+e1z*aa);
				iy=(int)(e2x*0+e2y*aa*tmp2+e2z*aa);
				jx=(int)(e1x*0+e1y*0+e1z*aa*tmp1);
				jy=(int)(e2x*0+e2y*0+e2z*aa*tmp1);
				kx=cx;
				ky=cy;
				// For corner 0 at (0,0,aa), the side faces through it face -x and -y, which gives
				// these normals.
				vijx=-1;
				vhjy=-1;
				break;
			case 1:
				hx=(int)(e1x*0+e1y*aa*tmp1+e1z*aa);
				hy=(int)(e2x*0+e2y*aa*tmp1+e2z*aa);
				ix=(int)(e1x*aa*tmp2+e1y*aa+e1z*aa);
				iy=(int)(e2x*aa*tmp2+e2y*aa+e2z*aa);
				jx=(int)(e1x*0+e1y*aa+e1z*aa*tmp1);
				jy=(int)(e2x*0+e2y*aa+e2z*aa*tmp1);
				kx=ex;
				ky=ey;
				vijy=1;
				vhjx=-1;
				break;
			case 11:
				hx=(int)(e1x*aa*tmp1+e1y*aa+e1z*aa);
				hy=(int)(e2x*aa*tmp1+e2y*aa+e2z*aa);
				ix=(int)(e1x*aa+e1y*aa*tmp1+e1z*aa);
				iy=(int)(e2x*aa+e2y*aa*tmp1+e2z*aa);
				jx=(int)(e1x*aa+e1y*aa+e1z*aa*tmp1);
				jy=(int)(e2x*aa+e2y*aa+e2z*aa*tmp1);
				kx=gx;
				ky=gy;
				vijx=1;
				vhjy=1;
				break;
			case 10:
				hx=(int)(e1x*aa+e1y*aa*tmp2+e1z*aa);
				hy=(int)(e2x*aa+e2y*aa*tmp2+e2z*aa);
				ix=(int)(e1x*aa*tmp1+e1y*0+e1z*aa);
				iy=(int)(e2x*aa*tmp1+e2y*0+e2z*aa);
				jx=(int)(e1x*aa+e1y*0+e1z*aa*tmp1);
				jy=(int)(e2x*aa+e2y*0+e2z*aa*tmp1);
				kx=fx;
				ky=fy;
				vijy=-1;
				vhjx=1;
				break;
			}
			
			g.setColor(Color.BLUE);
			// The axes extend to 5/4 of the edge length; y is negated because screen y grows
			// downward.
			g.drawLine(xc,yc,xc+ax*5/4,yc-ay*5/4);
			g.drawLine(xc,yc,xc+bx*5/4,yc-by*5/4);
			g.drawLine(xc,yc,xc+cx*5/4,yc-cy*5/4);
			g.drawString("angle = "+ang,10,20);
			if(param0==0){
				g.setColor(Color.RED);
				g.drawString("R",xc+ax*5/4,yc-ay*5/4);
				g.drawString("G",xc+bx*5/4,yc-by*5/4);
				g.drawString("B",xc+cx*5/4,yc-cy*5/4);
			}else if(param0==2){
				g.drawString("B",xc+ax*5/4,yc-ay*5/4);
				g.drawString("R",xc+bx*5/4,yc-by*5/4);
				g.drawString("G",xc+cx*5/4,yc-cy*5/4);
			}

			Graphics2D g2=(Graphics2D)g;

			// the two visible side faces depend on the rotation quadrant
			if(ang<90){
				// Arguments are the bottom corners a and b, then the top corners above them, each
				// followed by its RGB.
				painty(g2,ax,ay,255,0,0,dx,dy,255,255,0,fx,fy,255,0,255,gx,gy,255,255,255);
				painty(g2,dx,dy,255,255,0,bx,by,0,255,0,gx,gy,255,255,255,ex,ey,0,255,255);
			}else if(ang<180){
				painty(g2,dx,dy,255,255,0,bx,by,0,255,0,gx,gy,255,255,255,ex,ey,0,255,255);
				painty(g2,bx,by,0,255,0,0,0,0,0,0,ex,ey,0,255,255,cx,cy,0,0,255);
			}else if(ang<270){
				painty(g2,bx,by,0,255,0,0,0,0,0,0,ex,ey,0,255,255,cx,cy,0,0,255);
				painty(g2,0,0,0,0,0,ax,ay,255,0,0,cx,cy,0,0,255,fx,fy,255,0,255);
			}else{
				painty(g2,0,0,0,0,0,ax,ay,255,0,0,cx,cy,0,0,255,fx,fy,255,0,255);
				painty(g2,ax,ay,255,0,0,dx,dy,255,255,0,fx,fy,255,0,255,gx,gy,255,255,255);
			}
			// top face
			if(Math.abs(cy-fy)>Math.abs(gy-fy)){
				paintxy(g2,fx,fy,255,0,255,gx,gy,255,255,255,cx,cy,0,0,255,ex,ey,0,255,255);
			}else{
				paintxy(g2,gx,gy,255,255,255,ex,ey,0,255,255,fx,fy,255,0,255,cx,cy,0,0,255);
			}
			// The removed corner is erased first, and the cut face is drawn over it only when
			// checkVisible says it faces the viewer.
			if(cutF!=0){
				paint_cut3(g2);
			}

			if((cutF!=0)&&(checkVisible())){
				paint_cut1(g2);
			}
			if(param0==1){
				g.setColor(Color.RED);
				int r=10;
				// Labels sit at 15/14 of each corner's offset, just outside the cube.
				g.drawString("B",xc+cx*15/14,yc-cy*15/14);
				g.drawOval(xc+cx-r,yc-cy-r,2*r,2*r);
				g.drawString("C",xc+ex*15/14,yc-ey*15/14);
				g.drawOval(xc+ex-r,yc-ey-r,2*r,2*r);
				g.drawString("M",xc+fx*15/14,yc-fy*15/14);
				g.drawOval(xc+fx-r,yc-fy-r,2*r,2*r);
				g.drawString("White",xc+gx*15/14,yc-gy*15/14);
				g.drawOval(xc+gx-r,yc-gy-r,2*r,2*r);
				// Which three lower corners face the viewer depends on the quadrant of ang.
				if(ang<90){
					g.drawString("R",xc+ax*15/14,yc-ay*15/14);
					g.drawOval(xc+ax-r,yc-ay-r,2*r,2*r);
					g.drawString("G",xc+bx*15/14,yc-by*15/14);
					g.drawOval(xc+bx-r,yc-by-r,2*r,2*r);
					g.drawString("Y",xc+dx*15/14,yc-dy*15/14);
					g.drawOval(xc+dx-r,yc-dy-r,2*r,2*r);
				}else if(ang<180){
					g.drawString("G",xc+bx*15/14,yc-by*15/14);
					g.drawOval(xc+bx-r,yc-by-r,2*r,2*r);
					g.drawString("Y",xc+dx*15/14,yc-dy*15/14);
					g.drawOval(xc+dx-r,yc-dy-r,2*r,2*r);
					g.drawString("Black",xc,yc);
					g.drawOval(xc-r,yc-r,2*r,2*r);
				}else if(ang<270){
					g.drawString("R",xc+ax*15/14,yc-ay*15/14);
					g.drawOval(xc+ax-r,yc-ay-r,2*r,2*r);
					g.drawString("G",xc+bx*15/14,yc-by*15/14);
					g.drawOval(xc+bx-r,yc-by-r,2*r,2*r);
					g.drawString("Black",xc,yc);
					g.drawOval(xc-r,yc-r,2*r,2*r);
				}else{
					g.drawString("R",xc+ax*15/14,yc-ay*15/14);
					g.drawOval(xc+ax-r,yc-ay-r,2*r,2*r);
					g.drawString("Y",xc+dx*15/14,yc-dy*15/14);
					g.drawOval(xc+dx-r,yc-dy-r,2*r,2*r);
					g.drawString("Black",xc,yc);
					g.drawOval(xc-r,yc-r,2*r,2*r);
				}
			}
		}
		// fills a vertical side face (edges a-c and b-d) with gradient lines
		public void painty(Graphics2D g,int ax,int ay,int aR,int aG,int aB,int bx,int by,int bR,int bG,int bB,
				int cx,int cy,int cR,int cG,int cB,int dx,int dy,int dR,int dG,int dB){
			// Scans from the top edge height cy down to ay, interpolating x and color along c→a
			// and d→b. The end point is offset by cy-dy, so each line is parallel to the top edge
			// c-d; this relies on both vertical edges rising by the same e2z·aa.
			int y2=cy;
			int y1=ay;
			// A face with no height has no rows to scan, and the divisions below would be by zero.
			if(y2==y1) return;
			for(int y=y2;y>=y1;y--){
				// With cy 100 and ay 40, row 70 gives (y-y2)/(y1-y2) = -30/-60, so x1 lies halfway
				// from cx to ax; integer division truncates each term.
				int x1=cx+(ax-cx)*(y-y2)/(y1-y2);
				int x2=dx+(bx-dx)*(y-y2)/(y1-y2);
				int r1=cR+(aR-cR)*(y-y2)/(y1-y2);
				int g1=cG+(aG-cG)*(y-y2)/(y1-y2);
				int b1=cB+(aB-cB)*(y-y2)/(y1-y2);
				int r2=dR+(bR-dR)*(y-y2)/(y1-y2);
				int g2=dG+(bG-dG)*(y-y2)/(y1-y2);
				int b2=dB+(bB-dB)*(y-y2)/(y1-y2);
				GradientPaint color;
				// Mode 2 builds Color(g,b,r), so the corner with red 255 shows as blue, matching
				// the swapped axis labels.
				if(param0!=2){
					color=new GradientPaint(xc+x1,yc-y,new Color(r1,g1,b1),xc+x2,yc-y+cy-dy,new Color(r2,g2,b2));
				}else{
					color=new GradientPaint(xc+x1,yc-y,new Color(g1,b1,r1),xc+x2,yc-y+cy-dy,new Color(g2,b2,r2));
				}
				Line2D.Double line=new Line2D.Double(xc+x1,yc-y,xc+x2,yc-y+cy-dy);
				g.setPaint(color);
				g.draw(line);
			}
		}
		// fills the top face; the longer diagonal decides the vertex order
		public void paintxy(Graphics2D g,int ax,int ay,int aR,int aG,int aB,int bx,int by,int bR,int bG,int bB,
				int cx,int cy,int cR,int cG,int cB,int dx,int dy,int dR,int dG,int dB){
			// The second call relabels the corners, so b and c become the ends of the scanned
			// diagonal and a and d become its side corners.
			if(Math.abs(ay-dy)>=Math.abs(by-cy)){
				paintxy_03(g,ax,ay,aR,aG,aB,bx,by,bR,bG,bB,cx,cy,cR,cG,cB,dx,dy,dR,dG,dB);			
			}else{
				paintxy_03(g,bx,by,bR,bG,bB,dx,dy,dR,dG,dB,ax,ay,aR,aG,aB,cx,cy,cR,cG,cB);
			}
		}
		/**
		 * Fills a quadrilateral whose diagonal runs from d to a: each row takes its left point on
		 * d→c→a and its right point on d→b→a, switching segment once the row passes c or b.
		 */
		public void paintxy_03(Graphics2D g,int ax,int ay,int aR,int aG,int aB,int bx,int by,int bR,int bG,int bB,
				int cx,int cy,int cR,int cG,int cB,int dx,int dy,int dR,int dG,int dB){
			int brk=1;
			// brk makes the loop step from dy toward ay in whichever direction that is.
			if(dy>ay) {brk=-1;}
			
			for(int y=dy;y*brk<=ay*brk;y=y+brk){
				int x1,x2,r1,g1,b1,r2,g2,b2;
				if(y*brk<cy*brk){
					// Rows on a horizontal segment are skipped, since interpolating along it would
					// divide by zero.
					if(cy==dy) {
						continue;
					}
					x1=dx+(cx-dx)*(y-dy)/(cy-dy);
					r1=dR+(cR-dR)*(y-dy)/(cy-dy);
					g1=dG+(cG-dG)*(y-dy)/(cy-dy);
					b1=dB+(cB-dB)*(y-dy)/(cy-dy);
				}else{
					if(ay==cy) {
						continue;
					}
					x1=cx+(ax-cx)*(y-cy)/(ay-cy);
					r1=cR+(aR-cR)*(y-cy)/(ay-cy);
					g1=cG+(aG-cG)*(y-cy)/(ay-cy);
					b1=cB+(aB-cB)*(y-cy)/(ay-cy);
				}
				if(y*brk<by*brk){
					if(by==dy) {
						continue;
					}
					x2=dx+(bx-dx)*(y-dy)/(by-dy);
					r2=dR+(bR-dR)*(y-dy)/(by-dy);
					g2=dG+(bG-dG)*(y-dy)/(by-dy);
					b2=dB+(bB-dB)*(y-dy)/(by-dy);
				}else{
					if(ay==by) {
						continue;
					}
					x2=bx+(ax-bx)*(y-by)/(ay-by);
					r2=bR+(aR-bR)*(y-by)/(ay-by);
					g2=bG+(aG-bG)*(y-by)/(ay-by);
					b2=bB+(aB-bB)*(y-by)/(ay-by);
				}
				GradientPaint color;
				if(param0!=2){
					color=new GradientPaint(xc+x1,yc-y,new Color(r1,g1,b1),xc+x2,yc-y,new Color(r2,g2,b2));
				}else{
					color=new GradientPaint(xc+x1,yc-y,new Color(g1,b1,r1),xc+x2,yc-y,new Color(g2,b2,r2));
				}
				Line2D.Double line=new Line2D.Double(xc+x1,yc-y,xc+x2,yc-y);
				g.setPaint(color);
				g.draw(line);
			}	
		}

		// paints the colored cut surface (triangle) at the cut vertex
		public void paint_cut1(Graphics2D g){
			// Moves from the cut corner along its three edges by cutRate/cutDiv and gives each
			// point the cube color there. For example, cutRate 50 at corner 0 gives colors
			// (127,0,255), (0,127,255) and (0,0,128).
			int ex1,ey1,ex2,ey2,ex3,ey3,aR,aG,aB,bR,bG,bB,cR,cG,cB;
			// The default branch handles corner 10.
			switch(cutV){
			case 0:
				ex1=cx+(fx-cx)*cutRate/cutDiv;
				ey1=cy+(fy-cy)*cutRate/cutDiv;
				ex2=cx+(ex-cx)*cutRate/cutDiv;
				ey2=cy+(ey-cy)*cutRate/cutDiv;
				ex3=cx+(0-cx)*cutRate/cutDiv;
				ey3=cy+(0-cy)*cutRate/cutDiv;
				aR=0+255*cutRate/cutDiv;
				aG=0;
				aB=255;
				bR=0;
				bG=0+255*cutRate/cutDiv;
				bB=255;
				cR=0;
				cG=0;
				cB=255+(-255)*cutRate/cutDiv;
				break;
			case 1:
				ex1=ex+(cx-ex)*cutRate/cutDiv;
				ey1=ey+(cy-ey)*cutRate/cutDiv;
				ex2=ex+(gx-ex)*cutRate/cutDiv;
				ey2=ey+(gy-ey)*cutRate/cutDiv;
				ex3=ex+(bx-ex)*cutRate/cutDiv;
				ey3=ey+(by-ey)*cutRate/cutDiv;
				aR=0;
				aG=255+(-255)*cutRate/cutDiv;
				aB=255;
				bR=0+255*cutRate/cutDiv;
				bG=255;
				bB=255;
				cR=0;
				cG=255;
				cB=255+(-255)*cutRate/cutDiv;
				break;
			case 11:
				ex1=gx+(ex-gx)*cutRate/cutDiv;
				ey1=gy+(ey-gy)*cutRate/cutDiv;
				ex2=gx+(fx-gx)*cutRate/cutDiv;
				ey2=gy+(fy-gy)*cutRate/cutDiv;
				ex3=gx+(dx-gx)*cutRate/cutDiv;
				ey3=gy+(dy-gy)*cutRate/cutDiv;
				aR=255+(-255)*cutRate/cutDiv;
				aG=255;
				aB=255;
				bR=255;
				bG=255+(-255)*cutRate/cutDiv;
				bB=255;
				cR=255;
				cG=255;
				cB=255+(-255)*cutRate/cutDiv;
				break;
			default:
				ex1=fx+(gx-fx)*cutRate/cutDiv;
				ey1=fy+(gy-fy)*cutRate/cutDiv;
				ex2=fx+(cx-fx)*cutRate/cutDiv;
				ey2=fy+(cy-fy)*cutRate/cutDiv;
				ex3=fx+(ax-fx)*cutRate/cutDiv;
				ey3=fy+(ay-fy)*cutRate/cutDiv;
				aR=255;
				aG=0+255*cutRate/cutDiv;
				aB=255;
				bR=255+(-255)*cutRate/cutDiv;
				bG=0;
				bB=255;
				cR=255;
				cG=0;
				cB=255+(-255)*cutRate/cutDiv;
				break;
			}
			// sort the three corners by y before filling
			if((ey1<=ey2)&&(ey1<=ey3)){
					if(ey2<ey3){
						paint_cut1a(g,ex1,ey1,aR,aG,aB,ex2,ey2,bR,bG,bB,ex3,ey3,cR,cG,cB);
					}else{
						paint_cut1a(g,ex1,ey1,aR,aG,aB,ex3,ey3,cR,cG,cB,ex2,ey2,bR,bG,bB);
					}
			}else if((ey2<=ey1)&&(ey2<=ey3)){
					if(ey1<ey3){
						paint_cut1a(g,ex2,ey2,bR,bG,bB,ex1,ey1,aR,aG,aB,ex3,ey3,cR,cG,cB);
					}else{
						paint_cut1a(g,ex2,ey2,bR,bG,bB,ex3,ey3,cR,cG,cB,ex1,ey1,aR,aG,aB);
					}
			}else{
					if(ey1<ey2){
						paint_cut1a(g,ex3,ey3,cR,cG,cB,ex1,ey1,aR,aG,aB,ex2,ey2,bR,bG,bB);
					}else{
						paint_cut1a(g,ex3,ey3,cR,cG,cB,ex2,ey2,bR,bG,bB,ex1,ey1,aR,aG,aB);
					}
			}
		}
		// fills a triangle with ey1 <= ey2 <= ey3 using horizontal gradient lines
		public void paint_cut1a(Graphics2D g,int ex1,int ey1,int aR,int aG,int aB,int ex2,int ey2,int bR,int bG,int bB,int ex3,int ey3,int cR,int cG,int cB){
			// The left end follows 3→2 and then 2→1, and the right end follows 3→1; a triangle
			// with all corners at one height draws nothing.
			for(int y=ey3;y>=ey1;y--){
				int x1,x2;
				int r1,g1,b1,r2,g2,b2;
				if(y>ey2){
					if(ey3==ey2) continue;
					x1=ex3+(ex2-ex3)*(y-ey3)/(ey2-ey3);
					r1=cR+(bR-cR)*(y-ey3)/(ey2-ey3);
					g1=cG+(bG-cG)*(y-ey3)/(ey2-ey3);
					b1=cB+(bB-cB)*(y-ey3)/(ey2-ey3);
				}else{
					if(ey1==ey2) continue;
					x1=ex2+(ex1-ex2)*(y-ey2)/(ey1-ey2);
					r1=bR+(aR-bR)*(y-ey2)/(ey1-ey2);
					g1=bG+(aG-bG)*(y-ey2)/(ey1-ey2);
					b1=bB+(aB-bB)*(y-ey2)/(ey1-ey2);
				}
				if(ey1!=ey3){
					x2=ex3+(ex1-ex3)*(y-ey3)/(ey1-ey3);
					r2=cR+(aR-cR)*(y-ey3)/(ey1-ey3);
					g2=cG+(aG-cG)*(y-ey3)/(ey1-ey3);
					b2=cB+(aB-cB)*(y-ey3)/(ey1-ey3);
					GradientPaint color=new GradientPaint(xc+x1,yc-y,new Color(r1,g1,b1),xc+x2,yc-y,new Color(r2,g2,b2));
					Line2D.Double line=new Line2D.Double(xc+x1,yc-y,xc+x2,yc-y);
					g.setPaint(color);
					g.draw(line);
				}
			}
		}
		// erases the cut-away corner with the panel background
		public void paint_cut3(Graphics2D g){
			// The top triangle k-h-i is always filled, since e3z stays positive and the top face
			// is always seen. At most one side triangle is filled: the first whose outward normal
			// points toward the viewer.
			g.setPaint(colPan);
			if(e3x*vijx+e3y*vijy>0){
				int[] px1={xc+kx,xc+ix,xc+jx};
				int[] py1={yc-ky,yc-iy,yc-jy};
				g.fill(new Polygon(px1,py1,3));
			}else if(e3x*vhjx+e3y*vhjy>0){
				int[] px1={xc+kx,xc+jx,xc+hx};
				int[] py1={yc-ky,yc-jy,yc-hy};
				g.fill(new Polygon(px1,py1,3));
			}
			int[] px2={xc+kx,xc+hx,xc+ix};
			int[] py2={yc-ky,yc-hy,yc-iy};
			g.fill(new Polygon(px2,py2,3));
		}
		// top vertex facing the viewer: 11 = (1,1,1), 1 = (0,1,1), 0 = (0,0,1), 10 = (1,0,1)
		public int getCutVertex(){
			// At ang 45, e3x and e3y are both positive, so corner 11 is chosen.
			if((e3x>=0)&&(e3y>=0)){
				return 11;
			}else if((e3x<0)&&(e3y>=0)){
				return 1;
			}else if((e3x<0)&&(e3y<0)){
				return 0;
			}else{
				return 10;
			}
		}
		/**
		 * vk is the outward diagonal through the cut corner, which is the cut plane's normal
		 * because the cut runs equally along all three edges. The cut face is shown when vk·e3 is
		 * positive.
		 */
		public boolean checkVisible(){
			double vkx=1;
			double vky=1;
			double vkz=1;
			switch(cutV){
			case 0:
				vkx=-1;
				vky=-1;
				break;
			case 1:
				vkx=-1;
				break;
			case 10:
				vky=-1;
				break;
			}
			if((vkx*e3x+vky*e3y+vkz*e3z)>0){
				return true;
			}else{
				return false;
			}
		}

		// view direction e3 and screen axes e1, e2
		public void calcSC(){
			// e3 lies at azimuth ang and elevation ang2; e1 is horizontal and perpendicular to it,
			// normalised by cos(ang2); e2 = e3 × e1. At ang 45 these are about
			// (0.577,0.577,0.577), (-0.707,0.707,0) and (-0.408,-0.408,0.816).
			ang1=(ang*Math.PI/180);
			e3x=Math.cos(ang2)*Math.cos(ang1);
			e3y=Math.cos(ang2)*Math.sin(ang1);
			e3z=Math.sin(ang2);			
			e1x=-e3y/Math.sqrt(e3x*e3x+e3y*e3y);
			e1y=e3x/Math.sqrt(e3x*e3x+e3y*e3y);
			e1z=0;
			e2x=(e3y*e1z-e3z*e1y);
			e2y=(e3z*e1x-e3x*e1z);
			e2z=(e3x*e1y-e3y*e1x);
		}


	}
	/**
	 * A square slice through the cube at one channel fixed by its own slider. labC1 names the
	 * fixed channel, c2 the one growing to the right and c3 the one growing upward.
	 */
	class JPanel2 extends JPanel{
		int valC1,valC2,valC3;
		int w2,h2;
		int clk=0;
		int xc=0,yc=0;
		JTextField tfRGB=new JTextField();
		JPanel pc=new JPanel();
		JLabel labC1=new JLabel();
		String c2="",c3="";
		JSlider sl=new JSlider(JSlider.HORIZONTAL,0,255,128);
		public JPanel2(String s, String c2, String c3){
			setBorder(BorderFactory.createLineBorder(Color.BLUE,2));	
			labC1.setText(s);
			this.c2=c2;
			this.c3=c3;
			setLayout(new BorderLayout());
			JPanel p1=new JPanel();
			p1.setLayout(new GridLayout(1,1));
			p1.add(tfRGB);
			add(p1,BorderLayout.NORTH);
			add(pc,BorderLayout.CENTER);
			JPanel p2=new JPanel();
			p2.setLayout(new GridLayout(1,2));
			p2.add(labC1); 
			p2.add(sl); 
			add(p2,BorderLayout.SOUTH);

			ChangeListener cl=new ChangeListener(){
				public void stateChanged(ChangeEvent ce){
					Object o=ce.getSource();
					// The text layout depends on which of the three panels owns sl.
					if(o==sl){
						valC1=sl.getValue();
						if(o==p2R.sl){
							tfRGB.setText("RGB = "+valC1+" : : ");
						}
						if(o==p2G.sl){
							tfRGB.setText("RGB =  : "+valC1+" : ");
						}
						if(o==p2B.sl){
							tfRGB.setText("RGB =  : : "+valC1);
						}
						repaint();
					}
				}
			};
			sl.addChangeListener(cl);
			sl.setMajorTickSpacing(255);
			sl.setMinorTickSpacing(10);
			sl.setPaintLabels(true); 
			sl.setPaintTicks(true);
			tfRGB.setEnabled(false);
			addMouseListener(new MouseAdapter(){
				public void mousePressed(MouseEvent me){
					Object o=me.getSource();
					// dx and dy here are the outer class's 10 and 30, since this class declares
					// none; w2 and h2 come from the last paint.
					xc=me.getX()-dx;
					yc=me.getY()-dy;
					if((xc>=0)&&(xc<(w2-2*dx))&&(yc>=0)&&(yc<(h2-2*dy))){
						// With w2 200 the inner width is 180, so a click at xc 90 gives 255*90/180
						// = 127; c2 counts upward from the bottom edge.
						int c1=(255*(xc))/(w2-2*dx);
						int c2=(255*(h2-2*dy-yc))/(h2-2*dy);
						clk=1;
						valC1=sl.getValue();
						// Each branch arranges the fixed value and the two clicked values into
						// R:G:B order.
						if(o==p2R){
							tfRGB.setText("RGB = "+valC1+":"+c1+":"+c2);
						}
						if(o==p2G){
							tfRGB.setText("RGB = "+c2+":"+valC1+":"+c1);
						}
						if(o==p2B){
							tfRGB.setText("RGB = "+c1+":"+c2+":"+valC1);
						}
						repaint();
					}else{
						clk=0;
						repaint();
					}
				}

			});
			labC1.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		public void paint(Graphics g){
			super.paint(g);
			w2=pc.getWidth();
			h2=pc.getHeight();
			g.setColor(Color.BLUE);
			g.drawRect(dx,dy,w2-2*dx,h2-2*dy);
			g.setColor(Color.RED);
			g.drawString(c2,w2-2*dx,h2-dy/2);
			g.drawString(c3,dx,dy);
			valC1=sl.getValue();
			paint2((Graphics2D)g,valC1);
			// Marks the last click inside the square until a click lands outside it.
			if(clk==1){
				g.setColor(Color.BLACK);
				g.drawRect(xc+dx,yc+dy,1,1);
			}
		}
		// corners: x1/x2 = left/right, y1/y2 = top/bottom, q1..q3 = R, G, B
		public void paint2(Graphics2D g,int val){
			int x1y1q1,x1y1q2,x1y1q3;
			int x1y2q1,x1y2q2,x1y2q3;
			int x2y1q1,x2y1q2,x2y1q3;
			int x2y2q1,x2y2q2,x2y2q3;
			int qa,qb,qc,ra,rb,rc;
			int xl=dx;
			int yl=dy;
			int xr=w2-dx;
			int yr=h2-dy;
			x1y1q1=x1y1q2=x1y1q3=0;
			x1y2q1=x1y2q2=x1y2q3=0;
			x2y1q1=x2y1q2=x2y1q3=0;
			x2y2q1=x2y2q2=x2y2q3=0;
			
			// In the R panel, red is val at every corner, blue is 255 along the top and green is
			// 255 along the right, so x is green and upward is blue; the other branches rotate
			// this.
			if(labC1.getText().equals("R")){
				x1y1q1=x2y1q1=x1y2q1=x2y2q1=val;
				x1y1q3=x2y1q2=x2y1q3=x2y2q2=255;
			}else if(labC1.getText().equals("G")){
				x1y1q2=x2y1q2=x1y2q2=x2y2q2=val;
				x1y1q1=x2y1q1=x2y1q3=x2y2q3=255;
			}else{
				x1y1q3=x2y1q3=x1y2q3=x2y2q3=val;
				x1y1q2=x2y1q1=x2y1q2=x2y2q1=255;
			}

			// With h2 200, rows run from 30 to 170; at row 100 the left blue is 255 +
			// (-255*70)/140 = 128, because Java truncates -127.5 to -127.
			for(int y=yl;y<=yr;y++){
				qa=x1y1q1+(x1y2q1-x1y1q1)*(y-yl)/(yr-yl);
				qb=x1y1q2+(x1y2q2-x1y1q2)*(y-yl)/(yr-yl);
				qc=x1y1q3+(x1y2q3-x1y1q3)*(y-yl)/(yr-yl);
				ra=x2y1q1+(x2y2q1-x2y1q1)*(y-yl)/(yr-yl);
				rb=x2y1q2+(x2y2q2-x2y1q2)*(y-yl)/(yr-yl);
				rc=x2y1q3+(x2y2q3-x2y1q3)*(y-yl)/(yr-yl);
				GradientPaint gp=new GradientPaint(xl,y,new Color(qa,qb,qc),xr,y,new Color(ra,rb,rc));
				Line2D.Double line=new Line2D.Double(xl,y,xr,y);
				g.setPaint(gp);
				g.draw(line);						
			}		
		}
	}
	/**
	 * Fills its whole area with the color set by the three sliders.
	 */
	class JPanel3 extends JPanel{
		int valR,valG,valB;
		public JPanel3(){
			setBorder(BorderFactory.createLineBorder(Color.BLUE,1));	
		}
		public void paint(Graphics g){
			super.paint(g);
			w3=getWidth();
			h3=getHeight();
			valR=slR.getValue();
			valG=slG.getValue();
			valB=slB.getValue();
			g.setColor(new Color(valR,valG,valB));
			g.fillRect(0,0,w3,h3);
		}
	}
	/**
	 * The top half mixes blue, red and green circles additively; the bottom half mixes yellow,
	 * magenta and cyan subtractively.
	 */
	class JPanel4 extends JPanel{
		int w4,h4;
		int dx=10,dy=10;
		int a,b,r;
		int x1,y1,x2,y2,x3,y3,x4,y4,x5,y5,x6,y6;
			public JPanel4(){
			setBorder(BorderFactory.createLineBorder(Color.BLUE,2));	
			}
		public void paint(Graphics g){
			super.paint(g);
			w4=getWidth();
			h4=getHeight();
			b=h4/2-2*dy;
			// The circle stack is 2r + c = r(2 + 3√3/4) tall when a = 1.5r, which solves to fit b.
			// For h4 500: b 230, r 70, a 105, xa 52, c 91.
			r=(int)Math.round(b/(2+3*Math.sqrt(3)/4));
			a=r*3/2;
			int xa=a/2;
			int c=(int)Math.round(a*Math.sqrt(3)/2);
			x1=w4/2;
			y1=dy+r;
			x2=x1-xa;
			y2=y1+c;
			x3=x1+xa;
			y3=y1+c;	
			x4=x1;
			y4=y1+h4/2;
			x5=x2;
			y5=y2+h4/2;
			x6=x3;
			y6=y3+h4/2;
			g.setColor(Color.WHITE);
			g.fillRect(0,0,w4,h4);
			g.setColor(Color.BLUE);
			g.drawRect(0,0,(w4-1),h4/2-1);
			g.drawString("\u5149\u306e\uff13\u539f\u8272",dx,3*dy);
			g.drawString(" (R-G-B)",dx,5*dy);
			g.setColor(Color.BLUE);
			g.fillOval(x1-r,y1-r,2*r,2*r);
			g.setColor(Color.RED);
			g.fillOval(x2-r,y2-r,2*r,2*r);
			g.setColor(Color.GREEN);
			g.fillOval(x3-r,y3-r,2*r,2*r);
			// additive mixing of the overlapping circles
			int rgb;
			// Scans the circles' bounding box and ORs in the channel of each circle covering the
			// pixel; pixels outside every circle are left alone.
			for(int x=x2-r;x<x3+r;x++){
				for(int y=y1-r;y<y2+r;y++){
					rgb=0;
					if(((x-x1)*(x-x1)+(y-y1)*(y-y1))<r*r){
						rgb=rgb|0x0000ff;
					}
					if(((x-x2)*(x-x2)+(y-y2)*(y-y2))<r*r){
						rgb=rgb|0xff0000;
					}
					if(((x-x3)*(x-x3)+(y-y3)*(y-y3))<r*r){
						rgb=rgb|0x00ff00;
					}
					if(rgb!=0){
						g.setColor(new Color(rgb));
						g.drawRect(x,y,0,0);	
					}
				}
			}
			g.setColor(Color.BLACK);
			g.drawString("B",x1,y1);
			g.drawString("R",x2,y2);
			g.drawString("G",x3,y3);
			g.drawString("M",(x1+x2)/2,(y1+y2)/2);
			g.drawString("Y",(x2+x3)/2,(y2+y3)/2);
			g.drawString("C",(x3+x1)/2,(y3+y1)/2);

			g.setColor(Color.BLUE);
			g.drawRect(0,h4/2,(w4-1),h4/2-1);
			g.drawString("\u8272\u306e\uff13\u539f\u8272",dx,h4/2+3*dy);
			g.drawString(" (C-M-Y)",dx,h4/2+5*dy);
			g.setColor(Color.YELLOW);
			g.fillOval(x4-r,y4-r,2*r,2*r);
			g.setColor(Color.MAGENTA);
			g.fillOval(x5-r,y5-r,2*r,2*r);
			g.setColor(Color.CYAN);
			g.fillOval(x6-r,y6-r,2*r,2*r);
			// subtractive mixing: bit 1 = Y, 2 = M, 4 = C; single circles keep their fill
			int cmy;
			for(int x=x5-r;x<x6+r;x++){
				for(int y=y4-r;y<y5+r;y++){
					cmy=0;
					if(((x-x4)*(x-x4)+(y-y4)*(y-y4))<r*r){
						cmy=cmy+1;
					}
					if(((x-x5)*(x-x5)+(y-y5)*(y-y5))<r*r){
						cmy=cmy+2;
					}
					if(((x-x6)*(x-x6)+(y-y6)*(y-y6))<r*r){
						cmy=cmy+4;
					}
					// Two overlapping circles give red, green or blue, and all three give black.
					if(cmy==3){
						cmy=0xff0000;
					}else if(cmy==5){
						cmy=0x00ff00;
					}else if(cmy==6){
						cmy=0x0000ff;
					}else if(cmy==7){
						cmy=0x000000;
					}else if(cmy==0){
						cmy=0x000001;
					}
					if((cmy!=1)&&(cmy!=2)&&(cmy!=4)){
						g.setColor(new Color(cmy));
						g.drawRect(x,y,0,0);	
					}
				}
			}
			g.setColor(Color.BLACK);
			g.drawString("Y",x4,y4);
			g.drawString("M",x5,y5);
			g.drawString("C",x6,y6);
			g.drawString("R",(x4+x5)/2,(y4+y5)/2);
			g.drawString("B",(x5+x6)/2,(y5+y6)/2);
			g.drawString("G",(x6+x4)/2,(y6+y4)/2);
		}	
	}
}

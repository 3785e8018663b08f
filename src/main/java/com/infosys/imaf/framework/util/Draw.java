/*
 * Marks a screenshot in place: reads the file with ImageIO, draws on it with Graphics2D and writes
 * it back as PNG to the same path. A missing file only prints a message.
 */
package com.infosys.imaf.framework.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Draw {
	
	public static void main(String[] args)
	{
		String path = "D:\\Data\\workspace\\eclipse\\sample\\logs\\Run_04_20_2017_16_48\\TS_000_Iteration_042017_0449030000347.png";
		Draw d = new Draw();
		d.drawRect(path, 0, 639, 93, 720, false);
	}
	
	public void drawCross (String path, int x, int y)
	{
		int sqSize = 12;
		File f = new File(path);
		if(f != null && f.isFile())
		{
			System.out.println("File found at " + f.getAbsolutePath());
			BufferedImage img;
			try {
				img = ImageIO.read(f);
				Graphics2D g2d = img.createGraphics();
				g2d.setColor(Color.RED);
				// With point (100, 50) the filled square spans 94..106 by 44..56, and the lines
				// reach 24 pixels each way.
				g2d.fillRect(x-sqSize/2, y-sqSize/2, sqSize, sqSize);
				g2d.drawLine(x, y-sqSize*2, x, y+sqSize*2);
				g2d.drawLine(x-sqSize*2, y, x+sqSize*2, y);
				g2d.dispose();
				ImageIO.write(img, "png", new File(path));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else
		{
			System.out.println("file not found");
		}
	}
	
	public void drawRect (String path, int x, int y, int h, int w, boolean status)
	{
		int diff = 1; int i = 0;
		File f = new File(path);
		if(f != null && f.isFile())
		{	
			BufferedImage img;
			try {
				img = ImageIO.read(f);
				Graphics2D g2d = img.createGraphics();
				if(status)
				{
					g2d.setColor(Color.GREEN);
				}
				else
				{
					g2d.setColor(Color.RED);
				}
				// Six outlines, each inset one pixel per side, make a six-pixel border; main's
				// call draws (0, 639, 720, 93) first and (5, 644, 710, 83) last.
				while(i < 6)
				{
					// The parameters arrive as h then w, but Graphics2D takes width before height.
					g2d.drawRect(x, y, w, h);
					x+=diff;
					y+=diff;
					w-=(diff*2);
					h-=(diff*2);
					i++;
				}
				g2d.dispose();
				ImageIO.write(img, "png", new File(path));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else
		{
			System.out.println("file not found");
		}
	}

}

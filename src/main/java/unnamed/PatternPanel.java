/*
 * Animates a small monochrome pixel pattern: nine frames of 16 by 16 cells are stored in a table,
 * and a background thread steps through them. startAnimation creates that thread and shows the
 * panel. run repaints, sleeps 35 ms and advances frameIndex for as long as its thread is still the
 * one held in animationThread, so stopAnimation ends it by clearing that field. Painting goes
 * through update, which draws the current frame into a reusable off screen image and copies that
 * image to the screen in one step. frameIndex is the state shared between the animation thread and
 * painting, and a static helper also builds random strings of 7-bit characters.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class PatternPanel extends JPanel implements Runnable
{
  /**
   * The graphics for the off screen buffer.
   */
  private Graphics offscreenGraphics;

  /**
   * The dimensions of the last off screen buffer.
   */
  private Dimension offscreenSize;

  /**
   * The off screen buffer.
   */
  private Image offscreenImage;
  
  /**
   * Marker value for a cell that is left unpainted. It only has to differ from cellSet, because
   * drawFrame tests for cellSet alone.
   */
  private int cellEmpty = -1;
  
  /**
   * Marker value for a cell that drawFrame paints as one black pixel. The frame table below is
   * built from these names rather than literals, so its contents follow whatever value is set
   * here.
   */
  private int cellSet = 0;
  
  /**
   * Number of frames actually cycled through, used as frameIndex % frameCount. It must not exceed
   * the nine frames in the table or indexing throws ArrayIndexOutOfBoundsException, and a smaller
   * value loops over only the first frames.
   */
  private int frameCount = 9;
  
  /**
   * Height of the pattern in rows. It sets the preferred height in pixels and bounds drawFrame's
   * row loop, so it must not exceed the 16 rows each frame holds.
   */
  private int rowCount = 16;
  
  /**
   * Width of the pattern in columns. It is used the same way for the preferred width and for
   * drawFrame's inner loop, and each row holds 16 entries.
   */
  private int columnCount = 16;
  
  /**
   * Frame counter advanced by the animation thread after every tick and never reset, even by
   * stopAnimation, so a restart continues where the last run stopped. drawFrame reduces it modulo
   * frameCount; for example, 20 % 9 = 2 shows the third frame.
   */
  private int frameIndex = 0;

  /**
   * The thread that is used to animate the pattern.
   */
  private volatile Thread animationThread;
  
  /**
   * Frame data indexed as frames[frame][row][column]: 9 frames of 16 rows of 16 cells. As an
   * instance field it is initialized in textual order, so cellEmpty and cellSet must stay declared
   * above it, because Java rejects reading a field by simple name before its declaration. Their
   * values are copied into the table at construction, so changing cellSet later would not change
   * the stored cells, only what drawFrame compares against.
   */
  int frames[][][] =
{ { { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty},
    { cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty} },
  { { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty} },
  { { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty} },
  { { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty} },
  { { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty} },
  { { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty} },
  { { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty} },
  { { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty} },
  { { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellSet  , cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty},
    { cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellSet  , cellSet  , cellEmpty},
    { cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty, cellEmpty} }
};
  
  /**
   * Creates a new PatternPanel.
   */
  public PatternPanel()
  {
	// JPanel's no-argument constructor gives a FlowLayout and Swing double buffering. The pattern
	// itself is still buffered separately by update.
	super();
    // Requests exactly one pixel per cell, 16 by 16 with the current counts, because drawFrame
    // paints each cell as a single pixel at its column and row without scaling.
    setPreferredSize(new Dimension(columnCount, rowCount));
    // Starts hidden. Only startAnimation makes the panel visible, so nothing shows until the
    // animation runs.
    setVisible(false);
  }

  /**
   * Hides the panel.
   */
  public void stopAnimation()
  {
    // Hiding takes the panel out of view at once, while the thread may still run for up to one
    // more 35 ms sleep.
    setVisible(false);
    // Clearing the field is the stop signal: run compares the current thread with this field after
    // each sleep, sees null, and returns. The thread is not interrupted, so it finishes its
    // current sleep and increments frameIndex once more before it ends.
    animationThread = null;
  }

  /**
   * Starts the animation.
   */
  public void startAnimation()
  {
    // A new thread replaces any earlier one. A thread already running notices after its next sleep
    // that it is no longer animationThread and stops, so repeated calls leave only the newest
    // thread animating.
    animationThread = new Thread(this);
    // The field is assigned before start, so the first loop check in run already finds the new
    // thread there and does not exit at once.
    animationThread.start();
    // Made visible once the thread has started. From then on, each paint shows whatever frame
    // frameIndex currently selects.
    setVisible(true);
  }

  /**
   * Runs this panel as a thread that continuously repaints the pattern.
   */
  public void run()
  {
    // The guard rereads the volatile field on each pass, so a change made by stopAnimation or
    // startAnimation on another thread is seen on the next check. Any thread that is not the
    // current animationThread leaves the loop.
    while (Thread.currentThread() == animationThread)
    {
      // repaint only queues a paint request for the Swing event thread, which later calls
      // paintComponent and so update. No drawing happens on this thread.
      repaint();
      try
      {
        // One tick every 35 ms is about 28.6 ticks a second, so the nine frames repeat roughly
        // every 9 × 35 = 315 ms, plus painting time and timer slack.
        Thread.sleep(35);
      }
      catch (InterruptedException ex)
      {
        // An interrupt ends the animation at once. animationThread is left unchanged, so the panel
        // stays visible until stopAnimation is called.
        return;
      }
      // Advanced only after a full sleep. The next pass queues a repaint that picks up the new
      // frame through frameIndex % frameCount.
      frameIndex++;
    }
  }

  /**
   * Double-buffered painting: the frame is composed in an off screen image and copied in a single
   * drawImage call, so the screen is never shown a half-cleared frame.
   */
  public void update(Graphics g)
  {
    Dimension dimension = getSize();
    // Testing offscreenGraphics first means offscreenSize, which is null before the first paint,
    // is only read once a buffer exists. The buffer is rebuilt whenever the panel's size differs
    // from the stored one, for example after a resize from 16x16 to 20x16.
    if (offscreenGraphics == null
        || dimension.width != offscreenSize.width
        || dimension.height != offscreenSize.height)
    {
      // Records the size the buffer is built for. Component.getSize returns a fresh Dimension, so
      // later layout changes do not alter this stored copy.
      offscreenSize = dimension;
      // The buffer covers the whole panel, not just the 16 by 16 pattern, so the background fill
      // below also clears any extra area.
      offscreenImage = createImage(dimension.width, dimension.height);
      // This Graphics is kept and reused on every later paint until the panel's size changes.
      offscreenGraphics = offscreenImage.getGraphics();
    }

    // Filling with the panel's background erases the previous frame. Without this step, pixels
    // from earlier frames would pile up in the reused buffer.
    offscreenGraphics.setColor(getBackground());
    offscreenGraphics.fillRect(0, 0, dimension.width, dimension.height);
    
    // Pixels are drawn in black over the background color.
    offscreenGraphics.setColor(Color.black);

    // Draws the pattern into the buffer rather than onto the screen.
    drawFrame(offscreenGraphics);

    // Copies the finished buffer to the top-left corner. No image observer is needed because the
    // buffer is an in-memory image that is already complete.
    g.drawImage(offscreenImage, 0, 0, null);
  }

  /**
   * Sends Swing's normal paint path through update, so every paint uses the buffer, not just those
   * that repaint triggers. super.paintComponent is not called because update fills the background
   * itself.
   */
  public void paintComponent(Graphics g)
  {
    update(g);
  }

  /**
   * Draws the frame chosen by frameIndex % frameCount into g, one pixel per set cell, starting at
   * the top-left of g's coordinate space.
   */
  public void drawFrame(Graphics g)
  {
	  g.setColor((Color.black));
	  
	// Rows map to y and columns to x. For example, a set cell at row 3, column 5 is drawn at x=5,
	// y=3.
	for(int i = 0; i < rowCount; i++)
	{
		for(int j = 0; j < columnCount; j++)
		{
			// Only cells equal to cellSet are drawn; cellEmpty or any other value leaves the
			// background showing. For a non-negative frameIndex, the modulo keeps the index in
			// 0..8, so for example 9 % 9 = 0 wraps back to the first frame.
			if(frames[frameIndex % frameCount][i][j] == cellSet)
			{
				// A line whose two end points are the same point paints exactly one pixel, which
				// serves as a single-pixel draw since Graphics has no such call.
				g.drawLine(j, i, j, i);
			}
		}
	}

  }
  
  /**
   * Builds a string of 458 characters, each with a code from 0 to 127, so it may hold control
   * characters as well as printable ASCII. Each call gives a different result because it draws
   * from Math.random.
   */
  public static String randomString() {
	  StringBuffer s = new StringBuffer();
	  
	  // The length is fixed at 458, since the method takes no parameter to change it.
	  for(int i = 0; i < 458; i++)
	  {
		  // Math.random gives a value in [0, 1). Multiplied by 1000000 and truncated, that yields
		  // 0..999999, and % 128 keeps the low 7 bits; for example, 0.5 gives 500000 % 128 = 32.
		  final int n = (int)(Math.random() * 1000000) % 128;
	      // The cast to char loses nothing because n is always between 0 and 127.
	      s.append((char)n);
	  }
	  
	  // Copies the collected characters into a new String for the caller.
	  return (s.toString());
	}

}

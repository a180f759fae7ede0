package wellerix;

import wellerix.io.ReadOnlyStorage;
import wellerix.io.UrlStorage;
import wellerix.ui.RssCanvas;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Applet version of the ticker. Settings come from applet parameters, and one RssCanvas fills the
 * whole applet area.
 */
public class WelleRix extends Applet {

  private int scroll;           // scroll size
  private int wait;             // wait time
  private Color charColor;      // character color
  private Color backColor;      // back ground color
  private Color buttonColor;    // button color
  private String linkTarget;    // link target
  private ReadOnlyStorage storage;           // data storage
  private RssCanvas rssCanvas;  // applet panel

  public WelleRix() {
  }

  public void init() {
    URL rssUrl = null;
    String rssFile;

    // create applet panel
    rssCanvas = new RssCanvas(getAppletContext());

    // get scroll speed
    try {
      // A missing or non-numeric value falls back to 0. Below, 0 means the canvas keeps its own
      // default.
      scroll = Integer.parseInt(getParameter("scroll"));
    } catch(Exception e) {
      scroll = 0;
    }

    // get wait time
    try {
      wait = Integer.parseInt(getParameter("wait"));
    } catch(Exception e) {
      wait = 0;
    }

    // get character color
    try {
      // Colors are written as "#RRGGBB". The first character is dropped and the rest is parsed as
      // hex, so "#FF0000" gives 0xFF0000. Any failure leaves null, which keeps the canvas default.
      charColor = new Color(Integer.parseInt(getParameter("charColor").substring(1), 16));
    } catch(Exception e) {
      charColor = null;
    }

    // get background color
    try {
      backColor = new Color(Integer.parseInt(getParameter("backColor").substring(1), 16));
    } catch(Exception e) {
      backColor = null;
    }

    // get button color
    try {
      buttonColor = new Color(Integer.parseInt(getParameter("buttonColor").substring(1), 16));
    } catch(Exception e) {
      buttonColor = null;
    }

    // get link target
    try {
      // A missing parameter is sent through the catch so that it ends as null, like the other
      // fallbacks.
      linkTarget = getParameter("linkTarget");
      if (linkTarget == null) {
        throw new NullPointerException();
      }
    } catch(Exception e) {
      linkTarget = null;
    }

    // get data source URL
    rssFile = getParameter("rssFile");
    try {
      // rssFile is resolved against the applet's code base. A malformed value leaves rssUrl
      // null.
      rssUrl = new URL(getCodeBase(), rssFile);
    } catch (MalformedURLException e) {
      rssUrl = null;
    }

    // create data storage
    storage = new UrlStorage(rssUrl);

    // set some attributes
    if (scroll != 0) {
      // Because 0 and null mean "not set", an explicit 0 can never reach the canvas.
      rssCanvas.setScroll(scroll);
    }
    if (wait != 0) {
      rssCanvas.setWait(wait);
    }
    if (charColor != null) {
      rssCanvas.setCharColor(charColor);
    }
    if (backColor != null) {
      rssCanvas.setBackColor(backColor);
    }
    if (buttonColor != null) {
      rssCanvas.setButtonColor(buttonColor);
    }
    if (linkTarget != null) {
      rssCanvas.setLinkTarget(linkTarget);
    }
    // Storage is always set, even when rssUrl is null.
    rssCanvas.setStorage(storage);
    rssCanvas.setReaderType(getParameter("readerType"));
    rssCanvas.setDrawerType(getParameter("drawerType"));

    // add panel
    setLayout(new BorderLayout());
    add(rssCanvas, BorderLayout.CENTER);
  }

  public void start() {
    // start panel
    rssCanvas.start();
  }

  /**
   * Only a collection is requested here. The canvas is stopped in destroy, not here.
   */
  public void stop() {
    System.gc();
  }

  public void destroy() {
    // stop panel
    rssCanvas.stop();
    super.destroy();
  System.gc();
  }
}

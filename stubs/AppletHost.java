/*
 * Stand-in for a browser's Java plug-in, which no browser here has: it hosts the applet
 * wellerix.WelleRix in a Frame, hands it name=value arguments as its parameters and the working
 * directory as its code and document base, and prints "showDocument <url> <target>" where a
 * browser would open a link. The AppletContext's other methods do nothing.
 *
 *   java -cp target/wellerix.jar stubs/AppletHost.java rssFile=feed.xml readerType=Sax2
 */
import wellerix.WelleRix;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressWarnings("removal")
public class AppletHost implements AppletStub, AppletContext {
  private final Map<String, String> parameters = new HashMap<>();
  private final URL base;

  AppletHost(String[] args) throws Exception {
    for (String arg : args) {
      int eq = arg.indexOf('=');
      parameters.put(arg.substring(0, eq), arg.substring(eq + 1));
    }
    base = new File("").getAbsoluteFile().toURI().toURL();
  }

  public static void main(String[] args) throws Exception {
    Applet applet = new WelleRix();
    applet.setStub(new AppletHost(args));
    applet.init();

    Frame frame = new Frame("WelleRix");
    applet.setPreferredSize(new Dimension(550, 30));
    frame.add(applet);
    frame.pack();
    // A page places the applet away from the screen's top-left corner.
    frame.setLocation(100, 100);
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        applet.stop();
        applet.destroy();
        System.exit(0);
      }
    });
    frame.setVisible(true);
    applet.start();
  }

  public boolean isActive() {
    return true;
  }

  public URL getDocumentBase() {
    return base;
  }

  public URL getCodeBase() {
    return base;
  }

  public String getParameter(String name) {
    return parameters.get(name);
  }

  public AppletContext getAppletContext() {
    return this;
  }

  public void appletResize(int width, int height) {
  }

  public void showDocument(URL url, String target) {
    System.out.println("showDocument " + url + " " + target);
  }

  public void showDocument(URL url) {
  }

  public AudioClip getAudioClip(URL url) {
    return null;
  }

  public Image getImage(URL url) {
    return null;
  }

  public Applet getApplet(String name) {
    return null;
  }

  public Enumeration<Applet> getApplets() {
    return null;
  }

  public void showStatus(String status) {
  }

  public void setStream(String key, InputStream stream) {
  }

  public InputStream getStream(String key) {
    return null;
  }

  public Iterator<String> getStreamKeys() {
    return null;
  }
}

/*
 * Runs the ticker as a standalone window, with the RssCanvas in the centre and a bottom menu
 * holding a URL field, drawer and reader choices and a start button. The choice listeners map the
 * selected index straight into the drawers and readers arrays, so each array must keep the same
 * order as the items jbInit adds from it. The start button builds a new UrlStorage only when the
 * field text differs from the text used last time, and it starts the canvas on every press. The
 * constructor lays out the window before it sets the canvas defaults.
 */
package wellerix;

import wellerix.io.UrlStorage;
import wellerix.ui.RssCanvas;
import wellerix.ui.SimpleFrame;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.net.MalformedURLException;
import java.net.URL;

public class WelleRixApp extends SimpleFrame {
  private final RssCanvas rssCanvas = new RssCanvas();
  private final Panel menuPanel = new Panel();
  private final TextField rssUrlField = new TextField();
  private final Choice drawerTypeChoice = new Choice();
  private final Choice readerTypeChoice = new Choice();
  private final Button startButton = new Button();

  private final String[] drawers = {
    "FadeInOut", "HorizontalScroll", "Typewriter", "VerticalScroll"
  };
  /**
   * Each name is passed on as a reader type. The factory loads wellerix.io.reader.<name>RssReader.
   */
  private final String[] readers = {
    "Simple", "NanoXml", "Dom2", "Sax2"
  };
  private String rssUrlStr;

  public WelleRixApp() {
    super("C - T I C K E R");

    try {
      jbInit();
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    // These defaults match the first item that each Choice shows after jbInit, so the canvas and
    // the menu agree before any selection is made.
    rssCanvas.setDrawerType(drawers[0]);
    rssCanvas.setReaderType(readers[0]);
  }

  /**
   *  Main
   */
  public static void main(String[] args) {
    new WelleRixApp();
  }

  private void jbInit() throws Exception {
    setLayout(new BorderLayout());

    rssUrlField.setColumns(35);
    rssUrlField.setText("http://");

    for (int i = 0; i < drawers.length; i++) {
      drawerTypeChoice.addItem(drawers[i]);
    }
    drawerTypeChoice.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        drawerTypeChoice_itemStateChanged(e);
      }
    });

    for (int i = 0; i < readers.length; i++) {
      readerTypeChoice.addItem(readers[i]);
    }
    readerTypeChoice.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        readerTypeChoice_itemStateChanged(e);
      }
    });

    startButton.setLabel("\u8868\u793a");
    startButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        startButton_actionPerformed(e);
      }
    });

    add(menuPanel, BorderLayout.SOUTH);
    menuPanel.add(rssUrlField, null);
    menuPanel.add(drawerTypeChoice, null);
    menuPanel.add(readerTypeChoice, null);
    menuPanel.add(startButton, null);

    add(rssCanvas, BorderLayout.CENTER);

    setSize(550, 80);
    setVisible(true);
    rssUrlField.setCaretPosition(rssUrlField.getText().length());
  }

  /**
   *  Drawer Choice
   */
  void drawerTypeChoice_itemStateChanged(ItemEvent e) {
    // The index is only valid because the items were added from this array in the same order.
    rssCanvas.setDrawerType(drawers[drawerTypeChoice.getSelectedIndex()]);
  }


  /**
   *  Reader Choice
   */
  void readerTypeChoice_itemStateChanged(ItemEvent e) {
    rssCanvas.setReaderType(readers[readerTypeChoice.getSelectedIndex()]);
  }


  /**
   *  Start Button
   */
  void startButton_actionPerformed(ActionEvent e) {
    String url = rssUrlField.getText();

    // rssUrlStr starts as null, so the first press always builds a storage. Later presses with
    // unchanged text keep the canvas's current storage and only restart the canvas.
    if (!url.equals(rssUrlStr)) {
      URL rssUrl;
      try {
        rssUrl = new URL(url);
      } catch (MalformedURLException ex) {
        // A malformed URL still gets a storage: UrlStorage with a null URL returns a null reader,
        // and the chosen reader reports that as an error.
        rssUrl = null;
      }
      rssCanvas.setStorage(new UrlStorage(rssUrl));
      rssUrlStr = url;
    }
    rssCanvas.start();
  }
}

/*
 * Runs the manager in a real window for each test, starting from a deleted data file so IDs begin
 * at 1. The helpers find components by walking the container tree and buttons by their text, and a
 * press runs its listeners at once on the calling thread. Saved state is checked by reading the
 * data file back as a Products object. Each test ends by disposing every window, those the manager
 * opened included.
 */
package gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import objects.Products;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// Drives the manager and the windows it opens as a user would, under a real display.

public class ManagerTest {
    
    /**
     * Relative like the manager's data file, so both resolve in the working directory.
     */
    private final File dataFile = new File("products.dat");
    private Manager manager;
    
    @Before
    public void setUp() {
        // Deleted before the manager is built, since its constructor reads the file.
        dataFile.delete();
        manager = new Manager();
        manager.setVisible(true);
    }
    
    @After
    public void tearDown() {
        // Disposes every window the JVM knows of, so no sell, remove, settings or message window
        // carries into the next test.
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }
    
    @Test
    public void addListsProductsAndSavesThem() throws Exception {
        add("Apple", "Fruit", "1.50");
        add("Pear", "Fruit", "2");
        assertTrue(list().contains("1 | Apple | Fruit"));
        assertTrue(list().contains("2 | Pear | Fruit"));
        assertTrue(info().startsWith("Products: 2"));
        assertEquals(2, saved().getProducts().size());
        
        // An empty name and a non-numeric price are both rejected, and the rejected price stays in
        // its field because fields are cleared only on success.
        add("", "Fruit", "3");
        add("Plum", "Fruit", "three");
        assertTrue(info().startsWith("Products: 2"));
        // Index 2 is the price field: the walk finds name, type and price in that order, and the
        // list area is a JTextArea, not a JTextField.
        assertEquals("three", fields(manager).get(2).getText());
    }
    
    @Test
    public void sellByIdMarksSoldAndAddsToEarnings() throws Exception {
        add("Apple", "Fruit", "1.50");
        SellByCode window = open("Sell by ID", SellByCode.class);
        // No product has ID 9, so an error message appears and must be closed from off the event
        // thread; the window stays open and nothing is earned.
        confirmUnknown(window, "9");
        assertTrue(window.isDisplayable());
        assertTrue(info().endsWith("Earnings: 0.00"));
        
        // A known ID closes the window, marks the product sold, adds 1.50 and writes the file.
        confirm(window, "1");
        assertFalse(window.isDisplayable());
        assertTrue(list().contains("1 | Apple | [SOLD]"));
        assertTrue(info().endsWith("Earnings: 1.50"));
        assertEquals(1.5, saved().getEarnings(), 0);
    }
    
    @Test
    public void removeByIdTakesTheProductOut() throws Exception {
        add("Apple", "Fruit", "1.50");
        add("Pear", "Fruit", "2");
        RemoveByCode window = open("Remove by ID", RemoveByCode.class);
        // An empty ID leaves the window open and the list unchanged.
        confirm(window, "");
        assertTrue(window.isDisplayable());
        assertTrue(list().contains("Apple"));
        
        confirm(window, "1");
        assertFalse(window.isDisplayable());
        assertFalse(list().contains("Apple"));
        // IDs are not renumbered: after removing 1, the first saved product still has ID 2.
        assertEquals("2", saved().getProducts().get(0).getID());
    }
    
    @Test
    public void pastePutsTheClipboardInTheIdField() {
        // Puts 42 on the system clipboard for the Paste button to read.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("42"), null);
        SellByCode window = open("Sell by ID", SellByCode.class);
        click(window, "Paste");
        assertEquals("42", fields(window).get(0).getText());
    }
    
    @Test
    public void settingsButtonsReachTheManager() throws Exception {
        add("Apple", "Fruit", "1.50");
        Settings settings = open("Settings", Settings.class);
        click(settings, "Delete products");
        assertFalse(list().contains("Apple"));
        assertTrue(info().startsWith("Products: 0"));
        // Restore on the manager undoes the delete made from Settings, keeping ID 1.
        click(manager, "Restore");
        assertTrue(list().contains("1 | Apple"));
        
        fields(manager).get(0).setText("Pear");
        click(settings, "Clean controls");
        assertEquals("", fields(manager).get(0).getText());
        
        // The list and label are emptied by hand so the update buttons are seen to refill them.
        find(manager, JTextArea.class).setText("");
        click(settings, "Update list");
        assertTrue(list().contains("1 | Apple"));
        infoLabel().setText("");
        click(settings, "Update info");
        assertTrue(info().startsWith("Products: 1"));
        
        dataFile.delete();
        click(settings, "Save data");
        assertTrue(dataFile.exists());
        // A fresh manager reads the saved file, so the product must come back from disk; list()
        // now reads this new frame, which is never shown.
        manager = new Manager();
        assertTrue(list().contains("1 | Apple"));
    }
    
    // Fills the name, type and price fields and presses Add.
    private void add(String name, String type, String price) {
        List<JTextField> fields = fields(manager);
        fields.get(0).setText(name);
        fields.get(1).setText(type);
        fields.get(2).setText(price);
        click(manager, "Add");
    }
    
    // Presses a manager button and gives the window it opened.
    private <T extends Window> T open(String button, Class<T> type) {
        click(manager, button);
        for (Window window : Window.getWindows()) {
            if (type.isInstance(window) && window.isDisplayable()) {
                return type.cast(window);
            }
        }
        throw new AssertionError("no window opened by " + button);
    }
    
    // Types an ID in a sell or remove window and presses Confirm.
    private void confirm(Window window, String id) {
        fields(window).get(0).setText(id);
        click(window, "Confirm");
    }
    
    // Confirms an ID that no product has on the event thread, and closes the error message it shows.
    private void confirmUnknown(Window window, String id) throws Exception {
        // The press runs on the event thread, leaving this thread free to find and close the
        // message; polling every 50 ms for up to 100 rounds allows about five seconds.
        FutureTask<Void> pressed = new FutureTask<>(() -> confirm(window, id), null);
        EventQueue.invokeLater(pressed);
        for (int wait = 0; wait < 100; wait++) {
            Thread.sleep(50);
            for (Window shown : Window.getWindows()) {
                if (shown instanceof JDialog && shown.isShowing()) {
                    EventQueue.invokeLater(shown::dispose);
                    // Waits for the press to finish once the message is closed, and rethrows any
                    // failure it had.
                    pressed.get();
                    return;
                }
            }
        }
        throw new AssertionError("no error shown for " + id);
    }
    
    private void click(Container container, String text) {
        for (AbstractButton button : all(container, AbstractButton.class)) {
            if (text.equals(button.getText())) {
                // doClick runs the listeners before returning, so their effects can be checked on
                // the next line.
                button.doClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }
    
    private String list() {
        return find(manager, JTextArea.class).getText();
    }
    
    // The info label is the manager's one label that does not name a field.
    private JLabel infoLabel() {
        for (JLabel label : all(manager, JLabel.class)) {
            // Field labels end in a colon; the info label does not, even after it is set to empty.
            if (!label.getText().endsWith(":")) {
                return label;
            }
        }
        throw new AssertionError("no info label");
    }
    
    private String info() {
        return infoLabel().getText();
    }
    
    private Products saved() throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(dataFile))) {
            return (Products) in.readObject();
        }
    }
    
    private static List<JTextField> fields(Container container) {
        return all(container, JTextField.class);
    }
    
    private static <T> T find(Container container, Class<T> type) {
        return all(container, type).get(0);
    }
    
    // Every component of a type below a container, in the container's order.
    private static <T> List<T> all(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            if (component instanceof Container) {
                // Descends into every container, buttons and scroll panes included, which is how
                // the list area inside its viewport is found.
                found.addAll(all((Container) component, type));
            }
        }
        return found;
    }
}

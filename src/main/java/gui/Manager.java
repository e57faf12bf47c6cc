/*
 * Runs the shop's main window: it reads the saved Products list at start, lets the user add
 * products through three fields, and shows each product on its own line under a count and the
 * earnings. It also opens the sell, remove and settings windows. Each of those windows is handed
 * this frame's Products object and the frame itself. In this class each change to the list is
 * followed by updateInfo to redraw it, and adding also calls updateFiles. updateFiles writes the
 * whole list over the data file as one serialized Products object, the form readFiles expects
 * back.
 */
package gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import objects.Product;
import objects.Products;

// The main window: adds products, lists them, shows the info and opens the other windows.

// The products are saved in a binary file in the working directory, read back on start.

public class Manager extends JFrame {
    
    /**
     * The binary file that holds the products, in the working directory.
     */
    private static final String DATA_FILE = "products.dat";
    
    /**
     * The shared product list, handed to each window this manager opens.
     */
    private Products products;
    
    /**
     * All widgets are created in initComponents and are null before it runs; the tests find them
     * by type, order and text, so changing a button's text or the order of the fields breaks them.
     */
    private JButton addButton;
    private JPanel controlsPanel;
    private JLabel infoLabel;
    private JPanel infoPanel;
    private JTextArea listArea;
    private JPanel listPanel;
    private JScrollPane listScroll;
    private JLabel nameLabel;
    private JTextField nameField;
    private JLabel priceLabel;
    private JTextField priceField;
    private JButton removeButton;
    private JButton restoreButton;
    private JButton sellButton;
    private JButton settingsButton;
    private JLabel typeLabel;
    private JTextField typeField;
    /**
     * Creates new form Manager, with the products of the data file when it exists.
     */
    public Manager() {
        // The widgets must exist first, as updateInfo writes into infoLabel and listArea.
        initComponents();
        // Must come before updateInfo, which reads products and would fail on null.
        products = readFiles();
        updateInfo();
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        controlsPanel = new JPanel();
        nameLabel = new JLabel();
        nameField = new JTextField();
        typeLabel = new JLabel();
        typeField = new JTextField();
        priceLabel = new JLabel();
        priceField = new JTextField();
        addButton = new JButton();
        listPanel = new JPanel();
        listScroll = new JScrollPane();
        listArea = new JTextArea();
        infoPanel = new JPanel();
        infoLabel = new JLabel();
        sellButton = new JButton();
        removeButton = new JButton();
        settingsButton = new JButton();
        restoreButton = new JButton();

        // Closing the manager ends the program.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        setTitle("Manager");

        controlsPanel.setBorder(BorderFactory.createTitledBorder("Controls"));

        nameLabel.setText("Name:");
        // Columns set each field's preferred width in characters, which pack uses: 12 for name, 10
        // for type, 6 for price.
        nameField.setColumns(12);

        typeLabel.setText("Type:");
        typeField.setColumns(10);

        priceLabel.setText("Price:");
        priceField.setColumns(6);

        addButton.setBackground(new Color(0, 102, 51));
        addButton.setFont(new Font("Tahoma", Font.PLAIN, 14));

        addButton.setForeground(new Color(255, 255, 255));
        addButton.setText("Add");
        addButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                addButtonActionPerformed(evt);
            }
        });

        GroupLayout controlsPanelLayout = new GroupLayout(controlsPanel);
        controlsPanel.setLayout(controlsPanelLayout);
        // One row, left to right: each label sits next to its field, with a wider gap between
        // pairs and the Add button last.
        controlsPanelLayout.setHorizontalGroup(
            controlsPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(nameLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(nameField)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(typeLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(typeField)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(priceLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(priceField)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(addButton)
            .addContainerGap()
        );
        // All items share one text baseline, and the fields are held at their preferred height so
        // they do not stretch.
        controlsPanelLayout.setVerticalGroup(
            controlsPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(nameLabel)
            .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(typeLabel)
            .addComponent(typeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(priceLabel)
            .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(addButton)
        );

        listPanel.setBorder(BorderFactory.createTitledBorder("Products"));

        // Not editable, but an ID can still be selected and copied to the other windows.
        listArea.setEditable(false);
        // Twelve rows set the list's preferred height before pack.
        listArea.setRows(12);
        // Inside a scroll pane a longer list scrolls instead of growing the window.
        listScroll.setViewportView(listArea);

        GroupLayout listPanelLayout = new GroupLayout(listPanel);
        listPanel.setLayout(listPanelLayout);
        listPanelLayout.setHorizontalGroup(
            listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(listScroll)
        );
        listPanelLayout.setVerticalGroup(
            listPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(listScroll)
        );

        infoPanel.setBorder(BorderFactory.createTitledBorder("Info"));

        sellButton.setText("Sell by ID");
        sellButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        sellButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sellButtonActionPerformed(evt);
            }
        });

        removeButton.setText("Remove by ID");
        removeButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                removeButtonActionPerformed(evt);
            }
        });

        settingsButton.setText("Settings");
        settingsButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        settingsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                settingsButtonActionPerformed(evt);
            }
        });

        restoreButton.setText("Restore");
        restoreButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        restoreButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                restoreButtonActionPerformed(evt);
            }
        });

        GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        // The stretchable gap after infoLabel takes any spare width, pushing the four buttons to
        // the right edge.
        infoPanelLayout.setHorizontalGroup(
            infoPanelLayout.createSequentialGroup()
            .addContainerGap()
            .addComponent(infoLabel)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(sellButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(removeButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(settingsButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(restoreButton)
            .addContainerGap()
        );
        infoPanelLayout.setVerticalGroup(
            infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(infoLabel)
            .addComponent(sellButton)
            .addComponent(removeButton)
            .addComponent(settingsButton)
            .addComponent(restoreButton)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(controlsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(listPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(infoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Only the list panel may grow in height; the controls and info panels keep their
        // preferred height when the window is resized.
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(controlsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(listPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Sizes the window from the preferred sizes set above.
        pack();
    }
    
    /**
     * Empties the name, type and price fields.
     */
    public void cleanControls() {
        nameField.setText("");
        typeField.setText("");
        priceField.setText("");
    }
    
    /**
     * Shows the number of products and the earnings, then rebuilds the list.
     */
    public void updateInfo() {
        // Earnings show two decimals in the default locale, so 1.5 shows as 1.50; the count
        // includes sold products, since selling only changes their type.
        infoLabel.setText("Products: " + products.getProducts().size()
                + "   Earnings: " + String.format("%.2f", products.getEarnings()));
        // Callers need only this one call to redraw both the label and the list.
        updateList();
    }
    
    /**
     * Rebuilds the list, one line a product.
     */
    public void updateList() {
        StringBuilder list = new StringBuilder();
        for (Product product : products.getProducts()) {
            // Each line reads ID | name | type | price, such as 1 | Apple | Fruit | 1.50; a sold
            // product shows [SOLD] as its type.
            list.append(product.getID()).append(" | ").append(product.getName())
                    .append(" | ").append(product.getType())
                    .append(" | ").append(String.format("%.2f", product.getPrice())).append("\n");
        }
        // Replaces the whole text, so after this call the list matches products exactly.
        listArea.setText(list.toString());
    }
    
    /**
     * Writes the products into the data file.
     */
    public void updateFiles() {
        // Writes the whole Products object, with both lists, the earnings and the ID counter, over
        // the file; try-with-resources closes the stream even when writing fails.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(DATA_FILE))) {
            out.writeObject(products);
        } catch (IOException ex) {
            // A failed write is only logged; the list in memory is unchanged and the user sees no
            // message.
            Logger.getLogger(Manager.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Deletes all the products; the Restore button brings them back.
     */
    public void deleteAllProducts() {
        // The products move to the deleted list rather than being dropped, and the earnings stay;
        // the data file is not written here.
        products.deleteAllProducts();
        updateInfo();
    }
    
    // Reads the products from the data file, or gives an empty list when there is none.
    private Products readFiles() {
        // Without a file, such as on the first start, the list starts empty and the first ID given
        // is 1.
        if (new File(DATA_FILE).exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(DATA_FILE))) {
                // The cast expects the file to hold one Products object as updateFiles writes it.
                return (Products) in.readObject();
            } catch (IOException | ClassNotFoundException ex) {
                // A file that cannot be read or names an unknown class is logged and then treated
                // like a missing one, giving an empty list.
                Logger.getLogger(Manager.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
        return new Products();
    }
    
    // Add action.
    private void addButtonActionPerformed(ActionEvent evt) {
        // An empty field or a price that is not a number adds nothing and leaves the fields.
        if (nameField.getText().isEmpty() || typeField.getText().isEmpty() || priceField.getText().isEmpty()) {
            return;
        }
        double price;
        try {
            // Forms such as 2 or 1.50 parse, 2 giving 2.0; surrounding spaces are allowed and a
            // negative price is accepted.
            price = Double.parseDouble(priceField.getText());
        } catch (NumberFormatException e) {
            return;
        }
        // Name and type are kept as typed; the list gives the new product the next ID.
        products.addProduct(nameField.getText(), typeField.getText(), price);
        
        // Fields are cleared only after a product was added, so rejected input stays for the user
        // to correct.
        cleanControls();
        updateInfo();
        // Written last, so the file holds the product just added.
        updateFiles();
    }
    
    // Sell by ID action.
    private void sellButtonActionPerformed(ActionEvent evt) {
        // A new window opens on each click; it receives this frame's products reference and the
        // frame itself.
        SellByCode sellByCode = new SellByCode();
        sellByCode.setProducts(products);
        sellByCode.setManager(this);
        sellByCode.setVisible(true);
    }
    
    // Remove by ID action.
    private void removeButtonActionPerformed(ActionEvent evt) {
        // Wired the same way as the sell window.
        RemoveByCode removeByCode = new RemoveByCode();
        removeByCode.setProducts(products);
        removeByCode.setManager(this);
        removeByCode.setVisible(true);
    }
    
    // Settings action.
    private void settingsButtonActionPerformed(ActionEvent evt) {
        // Wired the same way as the sell window.
        Settings settings = new Settings();
        settings.setProducts(products);
        settings.setManager(this);
        settings.setVisible(true);
    }
    
    // Restore action.
    private void restoreButtonActionPerformed(ActionEvent evt) {
        // Puts the deleted products back beside any added since.
        products.restoreProducts();
        // Restored products go before those added since: delete Apple with ID 1, add Plum with ID
        // 3, restore, and the list reads 1 then 3.
        updateInfo();
    }
    
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        try {
            // If Nimbus is not installed the loop ends without a match and the default look and
            // feel stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A failure here is only logged, and the manager still opens.
            Logger.getLogger(Manager.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        /* Create and display the form */
        EventQueue.invokeLater(() -> new Manager().setVisible(true));
    }
}

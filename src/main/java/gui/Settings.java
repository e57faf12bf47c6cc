/*
 * Shows a fixed-size, always-on-top panel of five buttons, each beside a right-aligned caption.
 * Each button forwards straight to one Manager method: deleteAllProducts, cleanControls,
 * updateList, updateInfo or updateFiles. The only state the handlers use is the Manager reference
 * from setManager, which must be set before any button is pressed because no handler checks it for
 * null. Nothing here asks for confirmation or reports a result; every effect comes from the
 * Manager call. The entry point creates its own Manager, shows it, then shows this window wired to
 * it.
 */
package gui;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import objects.Products;

// This class is used to show settings items.

// ----------
// "updateList()"   - updates the list shown in the manager.
// "updateInfo()"   - updates the info shown in the manager.
// "cleanControls()" - resets the controls on the manager.
// ----------

public class Settings extends JFrame {
    private Products products;
    /**
     * Shared by all five button handlers; null until setManager, so any click before then throws
     * NullPointerException on the event thread.
     */
    private Manager manager;
    
    private JButton cleanControlsButton;
    private JLabel cleanControlsLabel;
    private JButton deleteProductsButton;
    private JLabel deleteProductsLabel;
    private JLabel infoLabel;
    private JButton saveDataButton;
    private JLabel saveDataLabel;
    private JButton updateInfoButton;
    private JLabel updateInfoLabel;
    private JButton updateListButton;
    private JLabel updateListLabel;
    /**
     * Creates new form Settings
     */
    public Settings() {
        // Builds and packs all components; the frame is not connected to a manager until
        // setManager is called.
        initComponents();
    }
    
    public void setProducts(Products products) { this.products = products; }
    
    /**
     * Stores the reference as given. A later call switches every button to the new manager,
     * because the handlers read this field on each click.
     */
    public void setManager(Manager manager) { this.manager = manager; }
    
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        infoLabel = new JLabel();
        deleteProductsButton = new JButton();
        deleteProductsLabel = new JLabel();
        cleanControlsButton = new JButton();
        cleanControlsLabel = new JLabel();
        updateListButton = new JButton();
        updateListLabel = new JLabel();
        updateInfoButton = new JButton();
        updateInfoLabel = new JLabel();
        saveDataButton = new JButton();
        saveDataLabel = new JLabel();

        // Closing disposes only this frame and leaves the manager window open.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        setTitle("Settings");
        // Keeps the settings window above other windows, including the manager it controls.
        setAlwaysOnTop(true);
        // Fixed size, so the packed layout below is the final layout.
        setResizable(false);

        infoLabel.setBackground(new Color(204, 204, 204));
        infoLabel.setFont(new Font("Tahoma", Font.PLAIN, 9));

        // Green, 9-point, centered text, laid out later as a full-width 20-pixel strip at the
        // bottom of the window.
        infoLabel.setForeground(new Color(0, 153, 51));
        infoLabel.setHorizontalAlignment(SwingConstants.CENTER);
        infoLabel.setText("ShopManager by Alex Sample on 30/04/2016.");

        // Buttons and captions all use a 10-point Dialog font, so each row's height comes from
        // that font.
        deleteProductsButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        deleteProductsButton.setText("Delete products");
        // The hand cursor marks these buttons as clickable, unlike the default cursor the ID
        // windows use.
        deleteProductsButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        deleteProductsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deleteProductsButtonActionPerformed(evt);
            }
        });

        deleteProductsLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        // Right alignment lines up every caption's text on the right edge of the caption column.
        deleteProductsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        deleteProductsLabel.setText("You can restore them yet (on the manager).");

        cleanControlsButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        cleanControlsButton.setText("Clean controls");
        cleanControlsButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        cleanControlsButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cleanControlsButtonActionPerformed(evt);
            }
        });

        cleanControlsLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        cleanControlsLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        cleanControlsLabel.setText("Cleans the controls panel into the manager.");

        updateListButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        updateListButton.setText("Update list");
        updateListButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        updateListButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateListButtonActionPerformed(evt);
            }
        });

        updateListLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        updateListLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        updateListLabel.setText("Updates the list panel into the manager.");

        updateInfoButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        updateInfoButton.setText("Update info");
        updateInfoButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        updateInfoButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                updateInfoButtonActionPerformed(evt);
            }
        });

        updateInfoLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        updateInfoLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        updateInfoLabel.setText("Updates the info panel into the manager.");

        saveDataButton.setFont(new Font("Dialog", Font.PLAIN, 10));
        saveDataButton.setText("Save data");
        saveDataButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        saveDataButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveDataButtonActionPerformed(evt);
            }
        });

        saveDataLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
        saveDataLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        saveDataLabel.setText("Saves all data into binary files.");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The info label spans the full width. Below it, a buttons column and a captions column
        // are built as non-resizable parallel groups. Because each member may grow to
        // Short.MAX_VALUE, every button stretches to the widest button's preferred width, and
        // every caption does the same within its column. The gap between the columns prefers 48
        // pixels and can grow.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(infoLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(saveDataButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(updateListButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cleanControlsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deleteProductsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(updateInfoButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 48, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(updateInfoLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(deleteProductsLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cleanControlsLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(updateListLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(saveDataLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The first two rows align button and caption on the baseline. The last three align on the
        // trailing edge, each caption fixed at 12, 12 or 11 pixels with a 5-pixel gap under it.
        // Each of those captions therefore ends 5 pixels above its button's bottom edge. A
        // stretchable gap then pushes the 20-pixel info label to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(deleteProductsButton)
                    .addComponent(deleteProductsLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cleanControlsButton)
                    .addComponent(cleanControlsLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(updateListButton)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(updateListLabel, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(updateInfoButton)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(updateInfoLabel, GroupLayout.PREFERRED_SIZE, 12, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(saveDataButton)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(saveDataLabel, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)
                        .addGap(5, 5, 5)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(infoLabel, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
        );

        // Sets the frame to the layout's preferred size, which stays fixed because resizing is
        // off.
        pack();
    }// </editor-fold>        
    
    // Calls "deleteAllProducts()" from manager.
    private void deleteProductsButtonActionPerformed(ActionEvent evt) {
        // Runs immediately on click with no confirmation prompt in this window.
        manager.deleteAllProducts();
    }

    // Calls "cleanControls()" from manager.
    private void cleanControlsButtonActionPerformed(ActionEvent evt) {
        // Runs alone here, while the ID windows call it only after a successful sale or removal.
        manager.cleanControls();
    }

    // Calls "updateList()" from manager.
    private void updateListButtonActionPerformed(ActionEvent evt) {
        // The ID windows' confirm handlers do not call updateList, so this button is one way to
        // run it.
        manager.updateList();
    }

    // Calls "updateInfo()" from manager.
    private void updateInfoButtonActionPerformed(ActionEvent evt) {
        // Runs on its own, without the cleanControls and updateFiles calls that follow a change in
        // the ID windows.
        manager.updateInfo();
    }

    // Calls "updateFiles()" from manager.
    private void saveDataButtonActionPerformed(ActionEvent evt) {
        // Runs on demand; the ID windows also call updateFiles, but only after a successful
        // change.
        manager.updateFiles();
    }                                              
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Takes the first installed look and feel named Nimbus; otherwise the default stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A failure is only logged at SEVERE, and both windows are still created.
            Logger.getLogger(Settings.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>
        
        /* Create and display the form, wired to the manager its buttons act on */
        EventQueue.invokeLater(() -> {
            // Creates a new Manager for this launch and shows it first, so the always-on-top
            // Settings frame appears above it.
            Manager manager = new Manager();
            manager.setVisible(true);
            Settings settings = new Settings();
            // Every button handler dereferences this manager, so without this call each click
            // would throw.
            settings.setManager(manager);
            // No products are passed in; the handlers use only the manager.
            settings.setVisible(true);
        });
    }

}

/*
 * Takes a product ID in a small always-on-top window. On Confirm it passes the ID to the shared
 * Products object's removeProduct, then calls the Manager's cleanControls, updateInfo and
 * updateFiles in that order, and disposes itself. Products and Manager arrive through setters
 * after construction, so both must be set before Confirm is pressed. Paste copies clipboard text
 * into the ID field. A ProductsException or NullPointerException from that sequence is shown in a
 * message dialog and leaves the window open.
 */
package gui;

import exceptions.ProductsException;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import objects.Products;

// Class used to remove a product from the list by ID.

public class RemoveByCode extends JFrame {
    /**
     * Collection whose removeProduct does the deletion; null until setProducts is called.
     */
    private Products products;
    /**
     * Receives the refresh calls after a successful removal; null until setManager is called.
     */
    private Manager manager;

    /**
     * The text here goes to removeProduct exactly as typed or pasted, with no trimming or parsing.
     */
    private JTextField codeField;
    private JLabel codeLabel;
    private JButton confirmByCode;
    private JPanel container;
    private JButton pasteButton;
    /**
     * Creates new form RemoveByCode
     */
    public RemoveByCode() {
        initComponents();
    }
    
    public void setProducts(Products products) { this.products = products; }
    
    public void setManager(Manager manager) { this.manager = manager; }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        container = new JPanel();
        codeLabel = new JLabel();
        codeField = new JTextField();
        confirmByCode = new JButton();
        pasteButton = new JButton();

        // Closing disposes only this frame; other open windows, such as the manager, keep running.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        setTitle("Remove product by ID");
        setAlwaysOnTop(true);
        // With resizing off, the frame keeps the size pack computes from the preferred sizes set
        // below.
        setResizable(false);

        codeLabel.setText("ID:");

        confirmByCode.setBackground(new Color(0, 102, 51));
        confirmByCode.setFont(new Font("Tahoma", Font.PLAIN, 14));

        confirmByCode.setForeground(new Color(255, 255, 255));
        confirmByCode.setText("Confirm");
        confirmByCode.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        confirmByCode.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                confirmByCodeActionPerformed(evt);
            }
        });

        pasteButton.setBackground(new Color(0, 102, 153));

        pasteButton.setForeground(new Color(255, 255, 255));
        pasteButton.setText("Paste");
        pasteButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        pasteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pasteButtonActionPerformed(evt);
            }
        });

        GroupLayout containerLayout = new GroupLayout(container);
        container.setLayout(containerLayout);
        // One row holds the label, field and Paste button, and Confirm spans the full width
        // beneath it. Confirm prefers 400 pixels, so the packed container is at least 400 wide
        // even if the row is narrower.
        containerLayout.setHorizontalGroup(
            containerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(containerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(codeLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(codeField)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pasteButton)
                .addContainerGap())
            .addComponent(confirmByCode, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        // The row shares one baseline, and the stretchable gap before Confirm takes any extra
        // height. Confirm is fixed at 52 pixels tall because its minimum and maximum equal its
        // preferred size.
        containerLayout.setVerticalGroup(
            containerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(containerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(containerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(codeLabel)
                    .addComponent(codeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pasteButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(confirmByCode, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(container, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(container, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        pack();
    }// </editor-fold>                        
       
    // Confirm action.
    private void confirmByCodeActionPerformed(ActionEvent evt) { 
        // An empty field does nothing: no call, no message, and the window stays open. A single
        // space is not empty and is sent to removeProduct as is.
        if(!codeField.getText().isEmpty()) {
            try {
                // If removal throws, the refresh and dispose steps below are skipped, the error is
                // shown and the window stays open.
                products.removeProduct(codeField.getText());
                
                // Runs only after removeProduct returned normally. If the manager was never set,
                // the NullPointerException is caught below, after the product was already removed.
                manager.cleanControls();
                manager.updateInfo();
                manager.updateFiles();
                
                // Disposing comes last, so the window closes only when every manager call finished
                // without an exception.
                this.dispose();
            } catch (ProductsException | NullPointerException e) {
                // The exception's own message becomes the dialog text, and the dialog is parented
                // to this frame.
                JOptionPane.showMessageDialog(this, e.getMessage());
            }
        }
    }                                              
    
    // Paste button action.
    private void pasteButtonActionPerformed(ActionEvent evt) {
        // Inserts clipboard text at the caret, replacing any selection, without clearing the rest
        // of the field.
        codeField.paste();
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
            // Uses the first installed look and feel named Nimbus; if none matches, the default
            // stays.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException ex) {
            // A failure to load Nimbus is only logged, and the frame is still created and shown.
            Logger.getLogger(RemoveByCode.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>
        
        /* Create and display the form */
        EventQueue.invokeLater(() -> new RemoveByCode().setVisible(true));
    }
}

/*
 * Takes a product ID in an always-on-top window and, on Confirm, hands it to the shared Products
 * object's sellProduct. On success it calls the Manager's cleanControls, updateInfo and
 * updateFiles in that order, then disposes itself. Products and Manager are injected through
 * setters after construction and must both be set before Confirm is pressed. Paste fills the ID
 * field from the clipboard, and a caption above the row describes the effect of a sale. Exceptions
 * from the sequence are shown in a dialog rather than closing the window.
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

// Class used to set "sold" type and increase earnings.

// To set as sold we need the ID.

public class SellByCode extends JFrame {
    
    /**
     * Target of sellProduct; stays null until setProducts is called.
     */
    private Products products;
    /**
     * Refreshed only after a successful sale; stays null until setManager is called.
     */
    private Manager manager;
    
    /**
     * Its raw text, spaces included, is the ID passed to sellProduct.
     */
    private JTextField codeField;
    private JLabel codeLabel;
    private JButton confirmByCode;
    private JPanel container;
    private JLabel infoLabel;
    private JButton pasteButton;
    /**
     * Creates new form SellByCode
     */
    public SellByCode() {
        // After this the frame is laid out and packed but has no products or manager yet.
        initComponents();
    }
    
    public void setProducts(Products products) { this.products = products; }
    
    public void setManager(Manager manager) { this.manager = manager; }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        container = new JPanel();
        infoLabel = new JLabel();
        codeLabel = new JLabel();
        codeField = new JTextField();
        pasteButton = new JButton();
        confirmByCode = new JButton();

        // Closing releases only this frame and does not end the application while other windows
        // remain.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        setTitle("Sell product by ID");
        // Keeps this small window visible above other windows, including the manager.
        setAlwaysOnTop(true);
        setResizable(false);

        // This long single-line caption is usually the widest row, so it largely sets the packed
        // window width.
        infoLabel.setText("When you use this function you change the type of the product to \"[SOLD]\", and you increase the earnings.");

        codeLabel.setText("ID:");

        pasteButton.setBackground(new Color(0, 102, 153));

        pasteButton.setForeground(new Color(255, 255, 255));
        pasteButton.setText("Paste");
        pasteButton.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        pasteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                pasteButtonActionPerformed(evt);
            }
        });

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

        GroupLayout containerLayout = new GroupLayout(container);
        container.setLayout(containerLayout);
        // Confirm spans the container's full width. The caption row ends in a gap from zero to
        // unlimited, so the caption keeps its preferred width and sits left-aligned above the ID
        // row.
        containerLayout.setHorizontalGroup(
            containerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(confirmByCode, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(containerLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(containerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(containerLayout.createSequentialGroup()
                        .addComponent(infoLabel)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(containerLayout.createSequentialGroup()
                        .addComponent(codeLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(codeField)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pasteButton)))
                .addContainerGap())
        );
        // Caption, then the baseline-aligned ID row, then a gap that soaks up extra height.
        // Confirm stays exactly 52 pixels tall because its minimum, preferred and maximum are all
        // 52.
        containerLayout.setVerticalGroup(
            containerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(containerLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(containerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(codeLabel)
                    .addComponent(codeField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pasteButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(confirmByCode, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The container keeps its preferred width, and a trailing gap of zero to unlimited fills
        // any space to its right instead of stretching it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(container, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(container, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Fixes the frame at the preferred size of the layouts above; setResizable(false) keeps it
        // there.
        pack();
    }// </editor-fold>                        
   
    // Paste button action.
    private void pasteButtonActionPerformed(ActionEvent evt) { 
        // Adds the clipboard text at the caret, replacing any selected text; earlier field text
        // outside the selection stays.
        codeField.paste();
    }                                           

    // Confirm action.
    private void confirmByCodeActionPerformed(ActionEvent evt) {
        // With an empty field nothing happens, not even a message. Whitespace-only text such as
        // one space still goes to sellProduct.
        if(!codeField.getText().isEmpty()) {
            try {
                // If the sale throws, nothing below runs: the manager is not refreshed, files are
                // not saved, the error is shown and the window stays open.
                products.sellProduct(codeField.getText());
                
                // Only reached if sellProduct returned normally. An unset manager throws
                // NullPointerException here, which is caught below after the sale was already
                // applied.
                manager.cleanControls();
                manager.updateInfo();
                manager.updateFiles();
                
                // The window closes only when the sale and all three manager calls completed.
                this.dispose();
            } catch (ProductsException | NullPointerException e) {
                // Shows the caught exception's message in a dialog centered on this frame.
                JOptionPane.showMessageDialog(this, e.getMessage());
            }
        }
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
            // The break keeps the first Nimbus entry found; without a match the default look and
            // feel remains.
            for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each of the four catch blocks only logs at SEVERE, then startup continues with the
            // frame shown anyway.
            Logger.getLogger(SellByCode.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            Logger.getLogger(SellByCode.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            Logger.getLogger(SellByCode.class.getName()).log(Level.SEVERE, null, ex);
        } catch (UnsupportedLookAndFeelException ex) {
            Logger.getLogger(SellByCode.class.getName()).log(Level.SEVERE, null, ex);
        }
        //</editor-fold>
        
        /* Create and display the form */
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                // The frame is built on the event dispatch thread, with no products or manager
                // set.
                new SellByCode().setVisible(true);
            }
        });
    }
}

package objects;

import exceptions.ProductsException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// The shop's product list and its earnings, saved by the manager into a binary file.

public class Products implements Serializable {
    
    /**
     * The type of a product that has been sold.
     */
    private static final String SOLD = "[SOLD]";
    
    /**
     * The products, in the order they were added.
     */
    private final List<Product> products = new ArrayList<>();
    /**
     * The products set aside by deleteAllProducts, until they are restored.
     */
    private final List<Product> deleted = new ArrayList<>();
    private double earnings;
    /**
     * The last ID given, so that an ID is never given twice.
     */
    private int lastID;
    
    /**
     * Adds a product with the next ID.
     */
    public void addProduct(String name, String type, double price) {
        lastID++;
        products.add(new Product(String.valueOf(lastID), name, type, price));
    }
    
    /**
     * Sets the product's type to "[SOLD]" and adds its price to the earnings.
     */
    public void sellProduct(String id) throws ProductsException {
        Product product = findProduct(id);
        // A product counts as sold when its type is exactly "[SOLD]", even one added with that
        // type; selling again throws and leaves the earnings.
        if (SOLD.equals(product.getType())) {
            throw new ProductsException("The product " + id + " is already sold.");
        }
        product.setType(SOLD);
        earnings += product.getPrice();
    }
    
    /**
     * Removes the product from the list.
     */
    public void removeProduct(String id) throws ProductsException {
        // Sold products can be removed too; their price stays in the earnings.
        products.remove(findProduct(id));
    }
    
    /**
     * Sets all the products aside. The earnings stay.
     */
    public void deleteAllProducts() {
        // Calling this again before a restore adds to the products already set aside.
        deleted.addAll(products);
        products.clear();
    }
    
    /**
     * Puts the products set aside back, before any added since.
     */
    public void restoreProducts() {
        // Example: with [1] set aside and 3 added since, restoring gives [1, 3].
        products.addAll(0, deleted);
        deleted.clear();
    }
    
    /**
     * The live list is returned, so a change to it changes the shop's products.
     */
    public List<Product> getProducts() { return products; }
    
    public double getEarnings() { return earnings; }
    
    // Finds a product in the list by its ID.
    private Product findProduct(String id) throws ProductsException {
        for (Product product : products) {
            // The first product with an equal ID is used; a null ID matches none and throws.
            if (product.getID().equals(id)) {
                return product;
            }
        }
        throw new ProductsException("There is no product with the ID " + id + ".");
    }
}

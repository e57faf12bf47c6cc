package objects;

import java.io.Serializable;

// A product of the shop: its ID, name, type and price.

public class Product implements Serializable {
    
    private final String id;
    private final String name;
    /**
     * Not final, since selling replaces the type with "[SOLD]"; the ID, name and price never
     * change after creation.
     */
    private String type;
    private final double price;
    
    /**
     * Creates a product. Its ID is given by Products.
     */
    public Product(String id, String name, String type, double price) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.price = price;
    }
    
    public String getID() { return id; }
    
    public String getName() { return name; }
    
    public String getType() { return type; }
    
    /**
     * Selling a product sets its type to "[SOLD]".
     */
    public void setType(String type) { this.type = type; }
    
    public double getPrice() { return price; }
}

/*
 * Checks two rules of Products without any window: a product sells only once and its price counts
 * once, and IDs keep rising past removed and deleted products.
 */
package objects;

import exceptions.ProductsException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

// The rules of the product list that the windows rest on.

public class ProductsTest {
    
    @Test
    public void aProductSellsOnce() throws Exception {
        Products products = new Products();
        products.addProduct("Apple", "Fruit", 1.5);
        products.sellProduct("1");
        assertThrows(ProductsException.class, () -> products.sellProduct("1"));
        assertEquals(1.5, products.getEarnings(), 0);
    }
    
    @Test
    public void anIdIsNeverReused() throws Exception {
        Products products = new Products();
        products.addProduct("Apple", "Fruit", 1.5);
        products.addProduct("Pear", "Fruit", 2);
        products.removeProduct("2");
        assertThrows(ProductsException.class, () -> products.removeProduct("2"));
        products.deleteAllProducts();
        products.addProduct("Plum", "Fruit", 3);
        // Restore puts the set-aside product 1 before Plum, which got ID 3 because IDs 1 and 2
        // were already given.
        products.restoreProducts();
        assertEquals("1", products.getProducts().get(0).getID());
        assertEquals("3", products.getProducts().get(1).getID());
    }
}

package exceptions;

// Thrown when a product can't be sold or removed, such as for an unknown ID.

public class ProductsException extends Exception {
    
    /**
     * Creates the exception with a message that tells what went wrong.
     */
    public ProductsException(String message) {
        // The message is the whole report; no cause is kept.
        super(message);
    }
}

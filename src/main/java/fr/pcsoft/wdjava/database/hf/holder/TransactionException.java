/*
 * A checked exception; being an IOException, IOException handlers also catch it.
 */
package fr.pcsoft.wdjava.database.hf.holder;

import java.io.IOException;

public class TransactionException extends IOException {
    public TransactionException() {
    }

    public TransactionException(String message) {
    }

    public TransactionException(String message, Throwable cause) {
    }
}

/*
 * Value object of a name, a type and a list, with equals and hashCode both built from all three
 * fields so that equal keys hash alike.
 */
package app.dispatch;

import java.util.List;
import java.util.Objects;

/**
 * Value holder of two strings and a list, compared by all three.
 */
public final class CompositeKey {
    public final String name;
    public final String type;
    public final List items;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompositeKey)) {
            return false;
        }
        CompositeKey other = (CompositeKey) obj;
        // Any field may be null, since Objects.equals treats two nulls as equal; lists compare
        // element by element.
        return Objects.equals(this.name, other.name) && Objects.equals(this.type, other.type) && Objects.equals(this.items, other.items);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, this.type, this.items);
    }

    public CompositeKey(String name, String type, List items) {
        this.name = name;
        this.type = type;
        this.items = items;
    }
}

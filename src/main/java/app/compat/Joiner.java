/*
 * Joins the string forms of an iterable's elements with a fixed separator. The kind field affects
 * only toString, which prints the separator in angle brackets when kind is 5. Both copy
 * constructors take the prototype's separator and set kind 3.
 */
package app.compat;

import java.io.IOException;
import java.util.Iterator;
import java.util.Objects;

public class Joiner {
    public int kind;

    public String separator;

    public Joiner(String separator, int kind) {
        this.kind = kind;
        this.separator = separator;
    }

    public Joiner(String separator) {
        this.kind = 3;
        this.separator = Objects.requireNonNull(separator);
    }

    public Joiner(Joiner prototype) {
        this.kind = 3;
        this.separator = prototype.separator;
    }

    /**
     * Parts [a, b, c] with separator ", " give "a, b, c"; an empty iterable gives an empty string,
     * and no separator precedes the first element.
     */
    public final String join(Iterable<?> parts) {
        Iterator<?> iterator = parts.iterator();
        StringBuilder result = new StringBuilder();

        try {
            if (iterator.hasNext()) {
                ((Appendable) result).append(toCharSequence(iterator.next()));

                while (iterator.hasNext()) {
                    ((Appendable) result).append(separator).append(toCharSequence(iterator.next()));
                }
            }

            return result.toString();
        } catch (IOException ex) {
            throw new AssertionError(ex);
        }
    }

    public CharSequence toCharSequence(Object o) {
        // A null element fails the whole join with NullPointerException instead of printing null.
        Objects.requireNonNull(o);

        return (o instanceof CharSequence) ? (CharSequence) o : o.toString();
    }

    public Joiner(Joiner prototype1, int i) {
        this(prototype1);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 5:
                return "<" + this.separator + '>';

            default:
                return super.toString();
        }
    }
}

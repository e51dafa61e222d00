// Stand-in for the game's OptionInstance: a value, and a slider from 0 to 1.
package net.minecraft.client;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class OptionInstance<T> {
    public interface TooltipSupplier<T> {
    }

    public interface CaptionBasedToString<T> {
        Component toString(Component caption, T value);
    }

    public interface ValueSet<T> {
    }

    public enum UnitDouble implements ValueSet<Double> {
        INSTANCE
    }

    private final Component caption;
    private final CaptionBasedToString<T> toString;
    private final Consumer<T> onValueUpdate;
    private T value;

    public OptionInstance(String caption, TooltipSupplier<T> tooltip, CaptionBasedToString<T> toString, ValueSet<T> values, T initialValue, Consumer<T> onValueUpdate) {
        this.caption = Component.m_237115_(caption);
        this.toString = toString;
        this.value = initialValue;
        this.onValueUpdate = onValueUpdate;
    }

    public static <T> TooltipSupplier<T> m_231498_() {
        return null;
    }

    public T m_231551_() {
        return value;
    }

    /**
     * Stores any value unchecked and always calls the update callback, unlike the game, which
     * validates the value and calls back only when it changes.
     */
    public void m_231514_(T value) {
        this.value = value;
        onValueUpdate.accept(value);
    }

    public AbstractWidget m_261194_(Options options, int x, int y, int width, Consumer<T> onValueChanged) {
        return new AbstractWidget(x, y, width, 20, toString.toString(caption, value)) {
            @Override
            public void onClick(double mouseX, double mouseY, boolean dragged) {
                m_231514_((T) (Double) Math.min(1, Math.max(0, (mouseX - x) / width)));
                message = toString.toString(caption, value);
                onValueChanged.accept(value);
            }
        };
    }
}

package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MultiType library (me.drakeet.multitype), see {@link d}: a RecyclerView adapter
 * over a list of items of several classes, each class shown by the binder registered for it (or
 * by the one of its binders that its linker picks). Items are {@code items}, or {@code b} by the
 * shrunk name; {@code a(...)} is {@code register(...)}.
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<Object> b = new ArrayList<>();
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private final List<d<?>> linkers = new ArrayList<>();

    public List<Object> getItems() {
        return b;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<?> items) {
        b = (List<Object>) items;
    }

    /** Shows items of the class with the binder; a class registered again takes the new binder. */
    public <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        unregister(clazz);
        classes.add(clazz);
        binders.add(binder);
        linkers.add(null);
    }

    /** Shows items of the class with the binder at the index that the linker gives for each. */
    @SafeVarargs
    public final <T> void register(Class<? extends T> clazz, d<T> linker, ItemViewBinder<T, ?>... typeBinders) {
        unregister(clazz);
        for (ItemViewBinder<T, ?> binder : typeBinders) {
            classes.add(clazz);
            binders.add(binder);
            linkers.add(linker);
        }
    }

    public <T> void a(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        register(clazz, binder);
    }

    private void unregister(Class<?> clazz) {
        for (int i = classes.size() - 1; i >= 0; i--) {
            if (classes.get(i) == clazz) {
                classes.remove(i);
                binders.remove(i);
                linkers.remove(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return b.size();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int getItemViewType(int position) {
        Object item = b.get(position);
        int first = classes.indexOf(item.getClass());
        if (first < 0) {
            throw new IllegalStateException("no binder for " + item.getClass());
        }
        d linker = linkers.get(first);
        return linker == null ? first : first + linker.a(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewBinder) binders.get(holder.getItemViewType())).onBindViewHolder(holder, b.get(position));
    }
}

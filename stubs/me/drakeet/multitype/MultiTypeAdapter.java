package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MultiType library (me.drakeet.multitype): the served library is built on the
 * support library's RecyclerView, or, from the version on androidx, has a linker that also takes
 * the position. A RecyclerView adapter over a list of items of several classes, each class shown by
 * the binder registered for it (or by the one of its binders that its linker picks).
 */
public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Object> items = new ArrayList<>();
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private final List<Linker<?>> linkers = new ArrayList<>();

    public List<Object> getItems() {
        return items;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<?> items) {
        this.items = (List<Object>) items;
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
    public final <T> void register(Class<? extends T> clazz, Linker<T> linker, ItemViewBinder<T, ?>... typeBinders) {
        unregister(clazz);
        for (ItemViewBinder<T, ?> binder : typeBinders) {
            classes.add(clazz);
            binders.add(binder);
            linkers.add(linker);
        }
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
        return items.size();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int first = classes.indexOf(item.getClass());
        if (first < 0) {
            throw new IllegalStateException("no binder for " + item.getClass());
        }
        Linker linker = linkers.get(first);
        return linker == null ? first : first + linker.index(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewBinder) binders.get(holder.getItemViewType())).onBindViewHolder(holder, items.get(position));
    }
}

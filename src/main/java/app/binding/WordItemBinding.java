/*
 * Base binding for a word row holding one TextView and a WordAnnotation that subclasses bind
 * through setWordAnnotation; the view is stored exactly as the subclass passes it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.branetro.thaisentences.data.models.WordAnnotation;

public abstract class WordItemBinding extends ViewDataBinding {

    public final TextView wordText;

    protected WordAnnotation wordAnnotation;

    protected WordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView wordText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wordText = wordText;
    }

    public abstract void setWordAnnotation(WordAnnotation wordAnnotation);
}

/*
 * A click listener that keeps the nine values passed to its constructor and, on each click, hands
 * them in the same order, followed by the clicked view, to
 * IDCardInput$show$1._lambda$39Yyp6iOuIvkIYJ5n3iPkvV4jMU, where the click handling lives.
 */
package com.dalmeza.cloud.bus.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmeza.cloud.views.dialogfragment.Popup;

import io.reactivex.disposables.CompositeDisposable;

public final class _$$Lambda$IDCardInput$show$1$39Yyp6iOuIvkIYJ5n3iPkvV4jMU implements View.OnClickListener {
    /**
     * All fields are final and set once in the constructor; f$0 through f$8 match the constructor
     * parameters one to one.
     */
    public final EditText f$0;
    public final TextView f$1;
    public final EditText f$2;
    public final TextView f$3;
    public final boolean f$4;
    public final IDCardInput f$5;
    public final TextView f$6;
    public final CompositeDisposable f$7;
    public final Popup f$8;

    public _$$Lambda$IDCardInput$show$1$39Yyp6iOuIvkIYJ5n3iPkvV4jMU(EditText editText, TextView textView, EditText editText2, TextView textView2, boolean flag, IDCardInput iDCardInput, TextView textView3, CompositeDisposable compositeDisposable, Popup popup) {
        this.f$0 = editText;
        this.f$1 = textView;
        this.f$2 = editText2;
        this.f$3 = textView2;
        this.f$4 = flag;
        this.f$5 = iDCardInput;
        this.f$6 = textView3;
        this.f$7 = compositeDisposable;
        this.f$8 = popup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The argument order must match the static method's parameters exactly, since two
        // EditTexts and three TextViews share types and a swap would still compile.
        IDCardInput$show$1._lambda$39Yyp6iOuIvkIYJ5n3iPkvV4jMU(this.f$0, this.f$1, this.f$2, this.f$3, this.f$4, this.f$5, this.f$6, this.f$7, this.f$8, view);
    }
}

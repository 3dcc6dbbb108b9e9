// Article text size: injected into an article's page (PopupPageFragment) with [[FONTSIZE]] replaced by the saved size.
// The new size is handed back to the app (Android.increaseTextSize / decreaseTextSize), which saves it.
var articleFontSize = parseInt("[[FONTSIZE]]", 10);
function setFontSizeTo(size) {
    articleFontSize = parseInt(size, 10);
    document.body.style.fontSize = articleFontSize + "px";
}
function increaseTextSize() {
    setFontSizeTo((articleFontSize + 2) + "px");
    Android.increaseTextSize(articleFontSize + "px");
}
function decreaseTextSize() {
    setFontSizeTo(Math.max(articleFontSize - 2, 10) + "px");
    Android.decreaseTextSize(articleFontSize + "px");
}
setFontSizeTo("[[FONTSIZE]]");

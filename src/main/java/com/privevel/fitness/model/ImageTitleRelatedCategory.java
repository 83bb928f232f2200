package com.privevel.fitness.model;

/**
 * A related category of ImageTitleListExample: the same fields as a main category.
 */
public class ImageTitleRelatedCategory extends Datum {

}

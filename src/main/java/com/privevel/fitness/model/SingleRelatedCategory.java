package com.privevel.fitness.model;

/**
 * An entry of SingleInfoExample's related_category; the app reads none of its fields.
 */
public class SingleRelatedCategory {

}

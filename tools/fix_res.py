#!/usr/bin/env python3
"""Rewrites the aapt2-era forms in the unpacked AARs' res that Debian's aapt (v1) rejects."""
import glob, os, re, sys

root = sys.argv[1]
macros = {}
for path in glob.glob(os.path.join(root, '*/res/values*/*.xml')):
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
        macros[name] = value.strip()


def fix_styleable(match):
    seen, out = set(), []
    for line in match.group(0).split('\n'):
        m = re.search(r'<attr (?:format="[^"]*" )?name="(android:[^"]+)"(?: format="[^"]*")?\s*/>', line)
        if m:
            if m.group(1) in seen:
                continue
            seen.add(m.group(1))
            line = line[:m.start()] + '<attr name="%s"/>' % m.group(1) + line[m.end():]
        out.append(line)
    return '\n'.join(out)


for path in glob.glob(os.path.join(root, '*/res/**/*.xml'), recursive=True):
    text = open(path, encoding='utf-8').read()
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', new)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', fix_styleable, new, flags=re.S)
    new = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%)</dimen>',
                 r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    if '/layout' in path:
        new = re.sub(r'"@id/', '"@+id/', new)
    if new != text:
        open(path, 'w', encoding='utf-8').write(new)
